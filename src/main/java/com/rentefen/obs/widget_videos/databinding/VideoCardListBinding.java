/*
 * Binds a layout whose root view is itself the video carousel, so bind casts that root once and
 * exposes the same widget as both root and carousel.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget;

import java.util.Objects;

public final class VideoCardListBinding implements ViewBinding {
    public final VideoCarouselWidget carousel;
    public final VideoCarouselWidget root;

    public VideoCardListBinding(VideoCarouselWidget root, VideoCarouselWidget carousel) {
        this.root = root;
        this.carousel = carousel;
    }

    /**
     * A null view fails with a NullPointerException naming rootView; a root of another type fails
     * the cast with a ClassCastException.
     */
    public static VideoCardListBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        VideoCarouselWidget root = (VideoCarouselWidget) rootView;
        return new VideoCardListBinding(root, root);
    }

    @Override
    public VideoCarouselWidget getRoot() {
        return root;
    }
}
