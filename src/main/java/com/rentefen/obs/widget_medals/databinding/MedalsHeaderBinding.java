/*
 * Binds a medals header whose ConstraintLayout root holds a LinearLayout container and two
 * multi-language texts. bind finds the three children in order, throwing with the first missing
 * id, then casts the root and builds the binding. The constructor stores them as
 * goldSilverBronzeLabels, medalsHeaderTitle and totalMedalsTextView.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.R;

/**
 * Ui binding class for header
 */
public final class MedalsHeaderBinding implements ViewBinding {

    /**
     * goldSilverBronzeLabels here is a LinearLayout found among the children, not the root.
     */
    @NonNull
    public final LinearLayout goldSilverBronzeLabels;

    @NonNull
    public final MultiLanguageTextView medalsHeaderTitle;

    @NonNull
    public final MultiLanguageTextView totalMedalsTextView;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments map by position: layoutContainer, titleText and valueText, which bind fills from
     * R.id.headerContainer, R.id.headerTitleText and R.id.valueText.
     */
    public MedalsHeaderBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final LinearLayout layoutContainer,
        @NonNull final MultiLanguageTextView titleText,
        @NonNull final MultiLanguageTextView valueText) {
        this.root = root;
        this.goldSilverBronzeLabels = layoutContainer;
        this.medalsHeaderTitle = titleText;
        this.totalMedalsTextView = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MedalsHeaderBinding bind(@NonNull final View view) {
        // Because id is updated before each search, a header lacking headerTitleText fails with a
        // message naming R.id.headerTitleText, and valueText is not searched.
        int id = R.id.headerContainer;
        LinearLayout layoutContainer = ViewBindings.findChildViewById(view, id);
        if (layoutContainer != null) {
            id = R.id.headerTitleText;
            MultiLanguageTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.valueText;
                MultiLanguageTextView valueText = ViewBindings.findChildViewById(view, id);
                if (valueText != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here, once
                    // all three children exist.
                    return new MedalsHeaderBinding((ConstraintLayout) view, layoutContainer, titleText, valueText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
