/*
 * Binds the video detail layout: a ConstraintLayout root, two divider views, a subtitle, a title,
 * a duration text and an embedded VideoCard. bind looks up the top divider, then casts the root,
 * then checks the remaining children in a short-circuit chain. The first missing child ends in a
 * NullPointerException that names its id. There is no inflate here, so the caller supplies a view
 * that is already inflated.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_videos.R;
import com.rentefen.obs.widget_videos.videocarousel.VideoCard;

/**
 * The root view is also the content layout, so root and container always refer to the same object.
 */
public final class VideoDetailBinding implements ViewBinding {
    public final VideoCard videoCardWidget;
    public final View bottomBlueLightBackground;
    public final TextView timeSinceVideo;
    public final ConstraintLayout container;
    public final View divider;
    public final MultiLanguageTextView separationDot;
    public final TextView secondaryDescription;
    public final ConstraintLayout root;

    public VideoDetailBinding(
            ConstraintLayout root,
            View divider,
            ConstraintLayout content,
            View secondDivider,
            MultiLanguageTextView subtitle,
            TextView titleText,
            TextView durationText,
            VideoCard card
    ) {
        // Parameter names do not follow the fields: secondDivider fills divider, subtitle fills
        // separationDot, titleText fills secondaryDescription and durationText fills
        // timeSinceVideo. bind passes the root twice, so root and container hold the same object.
        this.root = root;
        this.bottomBlueLightBackground = divider;
        this.container = content;
        this.divider = secondDivider;
        this.separationDot = subtitle;
        this.secondaryDescription = titleText;
        this.timeSinceVideo = durationText;
        this.videoCardWidget = card;
    }

    /**
     * Lookups run topDivider, divider, detailSubtitle, detailTitle, detailDuration, videoCard, and
     * id always holds the last one tried.
     */
    public static VideoDetailBinding bind(View rootView) {
        int id;
        MultiLanguageTextView subtitle;
        TextView titleText;
        TextView durationText;
        VideoCard card;
        // The bottomBlueLightBackground field is bound to R.id.topDivider, and divider to R.id.divider.
        View divider = ViewBindings.findChildViewById(rootView, (id = R.id.topDivider));
        if (divider != null) {
            // The root is cast as soon as the top divider is found, before the other children are
            // checked. A root that is not a ConstraintLayout therefore fails with
            // ClassCastException even when later children are missing.
            ConstraintLayout content = (ConstraintLayout) rootView;
            View secondDivider = ViewBindings.findChildViewById(rootView, (id = R.id.divider));
            if (secondDivider != null
                    && (subtitle = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, (id = R.id.detailSubtitle))) != null
                    && (titleText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.detailTitle))) != null
                    && (durationText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.detailDuration))) != null
                    && (card = (VideoCard) ViewBindings.findChildViewById(rootView, (id = R.id.videoCard))) != null) return new VideoDetailBinding(
                    content,
                    divider,
                    content,
                    secondDivider,
                    subtitle,
                    titleText,
                    durationText,
                    card
            );
        }
        // For example, if the embedded video card is absent, id is R.id.videoCard and the message
        // names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
