/*
 * Wraps a photo card laid out in a ConstraintLayout, holding an image, a text view and a progress
 * bar. bind resolves the three children in the order image, title, progress bar and hands them to
 * the constructor, whose parameter order differs from the field order. A missing child ends the
 * lookup and raises a NullPointerException carrying that child's resource name.
 */
package com.rentefen.obs.widget_photos.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_photos.R;

/**
 * View binding for photo card
 */
public final class PhotoCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CustomProgressBar progress;

    @NonNull
    public final MultiLanguageTextView photoGalleryImageFooter;

    public PhotoCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
        @NonNull MultiLanguageTextView title, @NonNull CustomProgressBar progressBar) {
        this.root = rootView;
        this.image = image;
        // The view bound under R.id.card_title is stored here, in the field named
        // photoGalleryImageFooter.
        this.photoGalleryImageFooter = title;
        this.progress = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoCardBinding bind(@NonNull View rootView) {
        int id;
        // If card_image and card_title are found but progress_bar is not, id still holds
        // R.id.progress_bar at the break, so the message names that resource.
        missingId: {
            id = R.id.card_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.card_title;
            MultiLanguageTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and that
            // can only happen after all three lookups succeed.
            return new PhotoCardBinding((ConstraintLayout) rootView, image, title, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
