/*
 * Binds a medals footer: bind searches four children in order (title, badge, count and description
 * texts) and stops with an exception naming the first missing one. Otherwise it casts the root to
 * ConstraintLayout and builds the binding. The constructor stores most lookups under field names
 * that differ from their parameters.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.R;

/**
 * Ui binding class for medals footer
 */
public final class MedalsFooterBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * medalIcon holds the view with id R.id.badgeText.
     */
    @NonNull
    public final MultiLanguageTextView medalIcon;

    @NonNull
    public final AppCompatTextView secondAthleteName;

    @NonNull
    public final MultiLanguageTextView watchVideoButton;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Only titleText keeps its name; countText is stored as secondAthleteName and descriptionText
     * as watchVideoButton, so both sides must be traced when renaming.
     */
    public MedalsFooterBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final AppCompatTextView titleText,
        @NonNull final MultiLanguageTextView subtitleText,
        @NonNull final AppCompatTextView countText,
        @NonNull final MultiLanguageTextView descriptionText) {
        this.root = root;
        this.titleText = titleText;
        this.medalIcon = subtitleText;
        this.secondAthleteName = countText;
        this.watchVideoButton = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MedalsFooterBinding bind(@NonNull final View view) {
        // id is reassigned before every search, so if footerCountText is absent the exception
        // names R.id.footerCountText and footerDescriptionText is never looked up.
        int id = R.id.titleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.badgeText;
            MultiLanguageTextView badgeText = ViewBindings.findChildViewById(view, id);
            if (badgeText != null) {
                id = R.id.footerCountText;
                AppCompatTextView countText = ViewBindings.findChildViewById(view, id);
                if (countText != null) {
                    id = R.id.footerDescriptionText;
                    MultiLanguageTextView descriptionText = ViewBindings.findChildViewById(view, id);
                    if (descriptionText != null) {
                        // The root cast runs only after all four children are found; a
                        // non-ConstraintLayout root then throws ClassCastException.
                        return new MedalsFooterBinding((ConstraintLayout) view, titleText, badgeText, countText, descriptionText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
