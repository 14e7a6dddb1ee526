/*
 * Binds a ConstraintLayout whose child with id item_carousel must be a PhotoGalleryCarousel,
 * giving typed access to both. bind finds the child once and returns the binding, or fails with
 * the missing view's resource name.
 */
package com.rentefen.obs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_photos.ui.PhotoGalleryCarousel;

import tv.obs.ovp.bei.R;

public final class ItemCarouselBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PhotoGalleryCarousel itemCarousel;

    public ItemCarouselBinding(@NonNull ConstraintLayout rootView,
            @NonNull PhotoGalleryCarousel itemCarousel) {
        this.rootView = rootView;
        this.itemCarousel = itemCarousel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarouselBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the shared error path below; id
        // stays assigned so that path can report which view was missing.
        missingId: {
            id = R.id.item_carousel;
            PhotoGalleryCarousel itemCarousel = ViewBindings.findChildViewById(rootView, id);
            if (itemCarousel == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new ItemCarouselBinding((ConstraintLayout) rootView, itemCarousel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
