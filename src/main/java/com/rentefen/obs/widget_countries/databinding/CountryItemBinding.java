/*
 * Binds one country row: bind checks six children of the given view in order, casts the view to
 * ConstraintLayout and builds the binding, or throws naming the first child it could not find. The
 * checkbox is exposed as favoriteFeaturedCountryButton, alongside the name, flag and code views.
 * No inflate method is offered, so callers must inflate the row themselves and pass its root to
 * bind.
 */
package com.rentefen.obs.widget_countries.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_countries.R;

/**
 * Ui binding class for country item
 */
public final class CountryItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatCheckBox favoriteFeaturedCountryButton;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatImageView flagImage;

    @NonNull
    public final AppCompatTextView codeText;

    /**
     * The root is passed twice, once as root and once as layoutContainer; argument order must
     * match the parameters, since iconImage and flagImage share a type and a swap would still
     * compile.
     */
    public CountryItemBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final AppCompatImageView iconImage,
        @NonNull final AppCompatCheckBox checkBox,
        @NonNull final AppCompatTextView nameText,
        @NonNull final AppCompatImageView flagImage,
        @NonNull final ConstraintLayout layoutContainer,
        @NonNull final AppCompatTextView codeText,
        @NonNull final MultiLanguageTextView hintText) {
        this.root = root;
        this.favoriteFeaturedCountryButton = checkBox;
        this.nameText = nameText;
        this.flagImage = flagImage;
        this.codeText = codeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CountryItemBinding bind(@NonNull final View view) {
        // The lookup order is fixed: iconImage, checkBox, nameText, flagImage, codeText, hintText.
        // Because id is reassigned before each search, a row lacking only codeText fails with a
        // message naming R.id.codeText.
        int id = R.id.iconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id.checkBox;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox != null) {
                id = R.id.nameText;
                AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    id = R.id.flagImage;
                    AppCompatImageView flagImage = ViewBindings.findChildViewById(view, id);
                    if (flagImage != null) {
                        // Casting here means a root of another type throws ClassCastException
                        // before codeText and hintText are checked.
                        ConstraintLayout layoutContainer = (ConstraintLayout) view;
                        id = R.id.codeText;
                        AppCompatTextView codeText = ViewBindings.findChildViewById(view, id);
                        if (codeText != null) {
                            id = R.id.hintText;
                            MultiLanguageTextView hintText = ViewBindings.findChildViewById(view, id);
                            if (hintText != null) {
                                return new CountryItemBinding((ConstraintLayout) view, iconImage, checkBox, nameText, flagImage, layoutContainer, codeText, hintText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
