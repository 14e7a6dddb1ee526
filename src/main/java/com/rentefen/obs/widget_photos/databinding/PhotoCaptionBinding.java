/*
 * Wraps a caption layout rooted in a ConstraintLayout, holding a plain text view and a
 * multi-language text view. The static bind method looks up both children by id in a fixed order.
 * Only when both are found does it build the binding through the constructor; otherwise it throws,
 * naming the first id that was absent.
 */
package com.rentefen.obs.widget_photos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_photos.R;

/**
 * Binding for the photo caption
 */
public final class PhotoCaptionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView amount;

    @NonNull
    public final MultiLanguageTextView text;

    public PhotoCaptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption,
        @NonNull MultiLanguageTextView text) {
        this.root = rootView;
        // The view found under R.id.caption is kept in the field named amount.
        this.amount = caption;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoCaptionBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves id set to the resource that was missing and jumps out of the
        // labelled block to the throw below.
        missingId: {
            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.caption_text;
            MultiLanguageTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new PhotoCaptionBinding((ConstraintLayout) rootView, caption, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
