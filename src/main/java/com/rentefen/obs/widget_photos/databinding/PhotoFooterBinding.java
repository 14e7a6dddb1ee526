/*
 * Wraps a footer whose FrameLayout root holds a single multi-language text view. bind looks that
 * view up by R.id.footer_text and builds the binding from it. If the view is absent, it throws a
 * NullPointerException with the resource name.
 */
package com.rentefen.obs.widget_photos.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_photos.R;

/**
 * Binding for the photo footer
 */
public final class PhotoFooterBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final MultiLanguageTextView footerText;

    public PhotoFooterBinding(@NonNull FrameLayout rootView,
        @NonNull MultiLanguageTextView footerText) {
        this.root = rootView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.footer_text;
            MultiLanguageTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout rather than ConstraintLayout, so this binding
            // accepts only a view tree whose top view is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new PhotoFooterBinding((FrameLayout) rootView, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
