/*
 * Binds a FrameLayout-rooted layout holding one message text, exposed as messageText. bind
 * requires that text as a child and casts the given view to FrameLayout, so another root type
 * throws ClassCastException.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_medals.R;

/**
 * UI Binding class for empty layout
 */
public final class MedalsEmptyBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatTextView messageText;

    public MedalsEmptyBinding(
        @NonNull final FrameLayout root,
        @NonNull final AppCompatTextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MedalsEmptyBinding bind(@NonNull final View view) {
        // With only one lookup, a failure always reports R.id.messageText in the exception
        // message.
        int id = R.id.messageText;
        AppCompatTextView messageText = ViewBindings.findChildViewById(view, id);
        if (messageText != null) {
            // The cast happens only after messageText is found, so a missing child is reported
            // before a wrong root type.
            return new MedalsEmptyBinding((FrameLayout) view, messageText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
