/*
 * Binds the carousel's LinearLayout root and seven required children: top and bottom background
 * views, a title, a button, empty text and a recycler. inflate builds R.layout.video_carousel and
 * passes it to bind. bind walks a fixed id array rather than a chain of conditions, keeping each
 * found view at the same index of a parallel array. The constructor is private, so inflate and
 * bind are the only ways to get an instance.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_videos.R;

/**
 * The views of the video carousel layout, which VideoCarouselWidget inflates into itself. The root
 * is the container.
 */
public final class VideoCarouselBinding implements ViewBinding {
    public final LinearLayout container;
    public final View greyBackgroundTop;
    public final MultiLanguageTextView videoCardsTitle;
    public final Button viewAllButton;
    public final MultiLanguageTextView emptyText;
    public final RecyclerView videoList;
    public final View featuredBottomBackground;
    public final View greyBackgroundBottom;

    private VideoCarouselBinding(LinearLayout container, View greyBackgroundTop,
            MultiLanguageTextView videoCardsTitle, Button viewAllButton, MultiLanguageTextView emptyText,
            RecyclerView videoList, View featuredBottomBackground, View greyBackgroundBottom) {
        this.container = container;
        this.greyBackgroundTop = greyBackgroundTop;
        this.videoCardsTitle = videoCardsTitle;
        this.viewAllButton = viewAllButton;
        this.emptyText = emptyText;
        this.videoList = videoList;
        this.featuredBottomBackground = featuredBottomBackground;
        this.greyBackgroundBottom = greyBackgroundBottom;
    }

    /**
     * Inflates unattached and adds the view itself, so bind receives the carousel root and not the
     * parent. parent is only needed when attachToParent is true.
     */
    public static VideoCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoCarouselBinding bind(View rootView) {
        // The order here must match the indices read below: index 0 is greyBackgroundTop and index
        // 6 is greyBackgroundBottom. The final casts assume index 1 and 3 are
        // MultiLanguageTextView, 2 is a Button and 4 is a RecyclerView.
        int[] ids = {R.id.greyBackgroundTop, R.id.videoCardsTitle, R.id.viewAllButton, R.id.emptyText,
                R.id.videoList, R.id.featuredBottomBackground, R.id.greyBackgroundBottom};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Fails on the first null, so a layout missing both the button and the list reports
            // only R.id.viewAllButton.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts happen only after all seven views are found. Indices 0, 5 and 6 stay plain
        // View, so those three children may be of any view type.
        return new VideoCarouselBinding((LinearLayout) rootView, views[0], (MultiLanguageTextView) views[1],
                (Button) views[2], (MultiLanguageTextView) views[3], (RecyclerView) views[4], views[5], views[6]);
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
