/*
 * Binds a FrameLayout-rooted medals frame with a title, a subtitle, a total and a multi-language
 * description text exposed as medalImage. bind finds the four children in order and throws, naming
 * the first missing id, before it casts the root and constructs the binding.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.R;

/**
 * Ui binding class for medals frame
 */
public final class MedalsFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView totalText;

    @NonNull
    public final MultiLanguageTextView medalImage;

    /**
     * Parameter order puts medalImage before totalText, unlike the field order. Callers must
     * follow the parameters.
     */
    public MedalsFrameBinding(
        @NonNull final FrameLayout root,
        @NonNull final AppCompatTextView titleText,
        @NonNull final AppCompatTextView subtitleText,
        @NonNull final MultiLanguageTextView descriptionText,
        @NonNull final AppCompatTextView totalText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // medalImage receives the R.id.frameDescriptionText view, a MultiLanguageTextView.
        this.medalImage = descriptionText;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MedalsFrameBinding bind(@NonNull final View view) {
        // Lookup order is titleText, subtitleText, frameDescriptionText, totalText; id tracks the
        // current one, so a frame missing only totalText fails with R.id.totalText in the message.
        int id = R.id.titleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = R.id.frameDescriptionText;
                MultiLanguageTextView descriptionText = ViewBindings.findChildViewById(view, id);
                if (descriptionText != null) {
                    id = R.id.totalText;
                    AppCompatTextView totalText = ViewBindings.findChildViewById(view, id);
                    if (totalText != null) {
                        // The cast to FrameLayout happens only here, after every child was found,
                        // so a wrong root type surfaces as ClassCastException rather than the
                        // missing-view message.
                        return new MedalsFrameBinding((FrameLayout) view, titleText, subtitleText, descriptionText, totalText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
