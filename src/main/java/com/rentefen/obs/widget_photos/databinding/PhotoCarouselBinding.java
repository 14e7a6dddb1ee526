/*
 * Wraps a layout whose ConstraintLayout root contains one PhotoGalleryCarousel child. bind finds
 * that child by R.id.gallery_carousel and returns a binding holding root and carousel. When the
 * child is absent it throws a NullPointerException naming the id.
 */
package com.rentefen.obs.widget_photos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_photos.R;
import com.rentefen.obs.widget_photos.ui.PhotoGalleryCarousel;

/**
 * View binding for photo horizontal scroll
 */
public final class PhotoCarouselBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PhotoGalleryCarousel carousel;

    public PhotoCarouselBinding(@NonNull ConstraintLayout rootView,
        @NonNull PhotoGalleryCarousel carousel) {
        this.root = rootView;
        this.carousel = carousel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoCarouselBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left early only when the child is missing; leaving it reaches the
        // throw, where id names the resource that was not found.
        missingId: {
            id = R.id.gallery_carousel;
            PhotoGalleryCarousel carousel = ViewBindings.findChildViewById(rootView, id);
            if (carousel == null) {
                break missingId;
            }

            return new PhotoCarouselBinding((ConstraintLayout) rootView, carousel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
