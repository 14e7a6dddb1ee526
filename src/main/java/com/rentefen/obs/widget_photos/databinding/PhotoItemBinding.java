/*
 * Binds a photo list item laid out in a ConstraintLayout and exposes its title, description and
 * image. bind requires five children, found in this order: a guideline, description, image, title
 * and divider. It throws naming the first one missing. The constructor receives all five but keeps
 * only description, image and title alongside the root.
 */
package com.rentefen.obs.widget_photos.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_photos.R;

/**
 * View binding for photo item
 */
public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MultiLanguageTextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MultiLanguageTextView title;

    public PhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
        @NonNull MultiLanguageTextView description, @NonNull ImageView image, @NonNull MultiLanguageTextView title,
        @NonNull View divider) {
        this.root = rootView;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The guideline is looked up first, so an item layout lacking it fails before any
            // visible view is checked.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.item_description;
            MultiLanguageTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.item_title;
            MultiLanguageTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This looks up R.id.divider, the same id the gallery binding resolves; each binding
            // searches only within its own rootView.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Argument order matches the lookup order, not the field order of the class.
            return new PhotoItemBinding((ConstraintLayout) rootView, guideline, description, image, title, divider);
        }
        // getResourceName turns the integer id left by the failed lookup into its full resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
