/*
 * Binds an already inflated gallery header view, whose root must be a ConstraintLayout, and gives
 * typed access to its navigation button.
 */
package com.rentefen.obs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

import tv.obs.ovp.bei.R;

public final class ItemGalleryHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MultiLanguageButton galleryHeaderNavButton;

    /**
     * Normally built by bind after all three views are found; only the nav button is kept in a
     * field.
     */
    public ItemGalleryHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull MultiLanguageTextView galleryHeaderDescription,
            @NonNull MultiLanguageButton galleryHeaderNavButton,
            @NonNull MultiLanguageTextView galleryHeaderTitle) {
        this.rootView = rootView;
        this.galleryHeaderNavButton = galleryHeaderNavButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes a view that is already inflated; every lookup searches only below this root, and the
     * root itself is cast.
     */
    @NonNull
    public static ItemGalleryHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the failed lookup and jumps to the throw below.
        missingId: {
            id = R.id.galleryHeaderDescription;
            MultiLanguageTextView galleryHeaderDescription = ViewBindings.findChildViewById(rootView, id);
            if (galleryHeaderDescription == null) {
                break missingId;
            }

            id = R.id.galleryHeaderNavButton;
            MultiLanguageButton galleryHeaderNavButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryHeaderNavButton == null) {
                break missingId;
            }

            id = R.id.galleryHeaderTitle;
            MultiLanguageTextView galleryHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (galleryHeaderTitle == null) {
                break missingId;
            }

            return new ItemGalleryHeaderBinding((ConstraintLayout) rootView, galleryHeaderDescription,
                    galleryHeaderNavButton, galleryHeaderTitle);
        }
        // Example: a header without galleryHeaderTitle passes the first two checks, then fails
        // with that id's resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
