/*
 * Binds one medal list row on a ConstraintLayout root: an icon, two texts, a divider and a
 * multi-language suffix text. bind looks up five children in order, stopping with an exception
 * that names the first missing id. It then casts the root and passes it twice to the constructor,
 * which stores the views under field names that differ from the layout ids.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.R;

/**
 * Ui binding class for medals item
 */
public final class MedalsItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * ranking holds the view with id R.id.captionText, which reaches the constructor
     * through its countText parameter.
     */
    @NonNull
    public final AppCompatTextView ranking;

    @NonNull
    public final View countryMedalRankingSeparator;

    @NonNull
    public final MultiLanguageTextView rankingSuffix;

    /**
     * Parameter order differs from field order: titleText comes before iconImage here, and
     * dividerView fills countryMedalRankingSeparator while descriptionText fills rankingSuffix.
     */
    public MedalsItemBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final AppCompatTextView titleText,
        @NonNull final AppCompatImageView iconImage,
        @NonNull final View dividerView,
        @NonNull final ConstraintLayout layoutContainer,
        @NonNull final AppCompatTextView countText,
        @NonNull final MultiLanguageTextView descriptionText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.countryMedalRankingSeparator = dividerView;
        this.ranking = countText;
        this.rankingSuffix = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MedalsItemBinding bind(@NonNull final View view) {
        // The titleText field is filled from the view with id R.id.subtitleText. Renaming
        // either id changes what this field points to.
        int id = R.id.subtitleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                // A row missing itemDivider fails with R.id.itemDivider in the message, since id
                // was set just before the search; captionText and descriptionText are then never
                // searched.
                id = R.id.itemDivider;
                View dividerView = ViewBindings.findChildViewById(view, id);
                if (dividerView != null) {
                    // The root cast comes after three children are found, so a
                    // non-ConstraintLayout root with those children throws ClassCastException
                    // before captionText is checked.
                    ConstraintLayout layoutContainer = (ConstraintLayout) view;
                    id = R.id.captionText;
                    AppCompatTextView countText = ViewBindings.findChildViewById(view, id);
                    if (countText != null) {
                        id = R.id.descriptionText;
                        MultiLanguageTextView descriptionText = ViewBindings.findChildViewById(view, id);
                        if (descriptionText != null) {
                            // view is cast a second time for root; both arguments refer to the
                            // same object.
                            return new MedalsItemBinding((ConstraintLayout) view, titleText, iconImage, dividerView, layoutContainer, countText, descriptionText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
