/*
 * Binds the video list layout: a ConstraintLayout root with a divider, a title text, a subtitle
 * text, a progress bar and a recycler. inflate builds R.layout.video_list and passes it to bind.
 * bind checks the five children in nested order and throws a NullPointerException that names the
 * first missing id.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_videos.R;

public final class VideoListBinding implements ViewBinding {
    public final RecyclerView watchVideosList;
    public final MultiLanguageTextView liveIndicator;
    public final View divider;
    public final CustomProgressBar liveVideosWidgetProgress;
    public final MultiLanguageTextView emptyList;
    public final ConstraintLayout root;

    public VideoListBinding(
            ConstraintLayout root,
            View divider,
            MultiLanguageTextView title,
            MultiLanguageTextView subtitle,
            CustomProgressBar progress,
            RecyclerView list
    ) {
        // Parameters land in fields with other names: title becomes liveIndicator, subtitle
        // becomes emptyList, progress becomes liveVideosWidgetProgress and list becomes
        // watchVideosList.
        this.root = root;
        this.divider = divider;
        this.liveIndicator = title;
        this.emptyList = subtitle;
        this.liveVideosWidgetProgress = progress;
        this.watchVideosList = list;
    }

    /**
     * Lookups run divider, listTitle, listSubtitle, listProgress, videoList. A null at any step
     * skips the rest and leaves id on that step's id.
     */
    public static VideoListBinding bind(View rootView) {
        int id;
        View divider = ViewBindings.findChildViewById(rootView, (id = R.id.divider));
        if (divider != null) {
            MultiLanguageTextView title = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, (id = R.id.listTitle));
            if (title != null) {
                MultiLanguageTextView subtitle = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView,
                        (id = R.id.listSubtitle));
                if (subtitle != null) {
                    CustomProgressBar progress = (CustomProgressBar) ViewBindings.findChildViewById(rootView,
                            (id = R.id.listProgress));
                    if (progress != null) {
                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, (id = R.id.videoList));
                        // The root is cast only after all five children are found.
                        if (list != null) return new VideoListBinding((ConstraintLayout) rootView,
                                divider, title, subtitle, progress, list);
                    }
                }
            }
        }
        // For example, a layout missing only its progress bar reports R.id.listProgress, and
        // videoList is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * Inflates unattached and adds the view itself, so bind receives the list root and not the
     * parent. parent is only needed when attachToParent is true.
     */
    public static VideoListBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        int resource = R.layout.video_list;
        View view = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
