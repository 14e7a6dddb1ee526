/*
 * Inflates or binds the photo gallery detail layout. It exposes the root, a snapping horizontal
 * photo carousel, a description widget, a spacer view and a progress bar. inflate builds the tree
 * from R.layout.photo_gallery_detail and hands the root to bind. bind finds the four children in
 * the order description, carousel, divider, progress bar and throws on the first one missing. The
 * constructor takes them in that order and assigns each to its field.
 */
package com.rentefen.obs.widget_photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.widget_photos.R;
import com.rentefen.obs.widget_photos.ui.PhotoCarouselSnapHorizontalScrollWidget;
import com.rentefen.obs.widget_photos.ui.PhotoGalleryItemDescriptionWidget;

/**
 * Binding for photo gallery detail view
 */
public final class PhotoGalleryDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PhotoCarouselSnapHorizontalScrollWidget carousel;

    @NonNull
    public final PhotoGalleryItemDescriptionWidget carouselItemDescriptionWidget;

    /**
     * Holds the view found under R.id.detail_divider.
     */
    @NonNull
    public final View optionalEmptySpace;

    @NonNull
    public final CustomProgressBar progressBar;

    public PhotoGalleryDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull PhotoGalleryItemDescriptionWidget description, @NonNull PhotoCarouselSnapHorizontalScrollWidget carousel,
        @NonNull View divider, @NonNull CustomProgressBar progressBar) {
        this.root = rootView;
        this.carouselItemDescriptionWidget = description;
        this.carousel = carousel;
        this.optionalEmptySpace = divider;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the root is added to it below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.photo_gallery_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoGalleryDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If gallery_item_description is missing, the later lookups are skipped, so only that
            // first absent id is reported.
            id = R.id.gallery_item_description;
            PhotoGalleryItemDescriptionWidget description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.carousel_scroll;
            PhotoCarouselSnapHorizontalScrollWidget carousel = ViewBindings.findChildViewById(rootView, id);
            if (carousel == null) {
                break missingId;
            }

            id = R.id.detail_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gallery_progress_bar;
            CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast happens last, so a wrong root type surfaces as ClassCastException only
            // after every child was found.
            return new PhotoGalleryDetailBinding((ConstraintLayout) rootView, description, carousel, divider,
                progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
