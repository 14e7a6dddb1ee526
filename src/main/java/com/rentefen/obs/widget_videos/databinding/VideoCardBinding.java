/*
 * Wraps a view that is itself a VideoCard and exposes it as both root and videoCardWidget. bind
 * does no child lookup: it rejects a null view with a NullPointerException whose message is
 * rootView, and casts any other view to VideoCard.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.rentefen.obs.widget_videos.videocarousel.VideoCard;

import java.util.Objects;

public final class VideoCardBinding implements ViewBinding {
    public final VideoCard videoCardWidget;
    public final VideoCard root;

    public VideoCardBinding(VideoCard root, VideoCard card) {
        this.root = root;
        this.videoCardWidget = card;
    }

    public static VideoCardBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A view that is not a VideoCard fails here with ClassCastException.
        VideoCard root = (VideoCard) rootView;
        return new VideoCardBinding(root, root);
    }

    @Override
    public VideoCard getRoot() {
        return root;
    }
}
