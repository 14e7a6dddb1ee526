/*
 * Binds a medals summary row: bind searches seven children, including a nested MedalInfoBinding
 * built from the R.id.tendency view and an inner ConstraintLayout at R.id.summaryContainer, and
 * throws naming the first missing id. Once all are found it casts the root and builds the binding.
 * The fields keep the rank text as countryListNumber, the description, the score view as totalText
 * and the nested binding.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.R;

/**
 * Ui binding class for medals summary
 */
public final class MedalsSummaryBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView countryListNumber;

    @NonNull
    public final MultiLanguageTextView descriptionText;

    @NonNull
    public final AppCompatTextView totalText;

    /**
     * medalCountsContainer is a nested MedalInfoBinding for the view with id R.id.tendency.
     */
    @NonNull
    public final MedalInfoBinding medalCountsContainer;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Unlike the item and card bindings, layoutContainer here is an inner child found by id, not
     * the root; arguments must follow this parameter order.
     */
    public MedalsSummaryBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final ImageView rankIcon,
        @NonNull final AppCompatTextView rankText,
        @NonNull final MedalInfoBinding tendencyInfoText,
        @NonNull final MultiLanguageTextView descriptionText,
        @NonNull final View dividerView,
        @NonNull final AppCompatTextView totalText,
        @NonNull final ConstraintLayout layoutContainer) {
        this.root = root;
        this.countryListNumber = rankText;
        this.medalCountsContainer = tendencyInfoText;
        this.descriptionText = descriptionText;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MedalsSummaryBinding bind(@NonNull final View view) {
        // id tracks each search, so a summary lacking trendDivider fails with R.id.trendDivider,
        // and scoreText and summaryContainer are not searched.
        int id = R.id.rankIcon;
        ImageView rankIcon = ViewBindings.findChildViewById(view, id);
        if (rankIcon != null) {
            id = R.id.rankText;
            AppCompatTextView rankText = ViewBindings.findChildViewById(view, id);
            if (rankText != null) {
                id = R.id.tendency;
                View tendency = ViewBindings.findChildViewById(view, id);
                if (tendency != null) {
                    // Any exception from MedalInfoBinding.bind propagates from this point, before
                    // descriptionText and the later children are checked.
                    MedalInfoBinding tendency_ = MedalInfoBinding.bind(tendency);
                    id = R.id.descriptionText;
                    MultiLanguageTextView descriptionText = ViewBindings.findChildViewById(view, id);
                    if (descriptionText != null) {
                        id = R.id.trendDivider;
                        View dividerView = ViewBindings.findChildViewById(view, id);
                        if (dividerView != null) {
                            id = R.id.scoreText;
                            // The view with id R.id.scoreText is what the totalText field ends up
                            // holding.
                            AppCompatTextView totalText = ViewBindings.findChildViewById(view, id);
                            if (totalText != null) {
                                id = R.id.summaryContainer;
                                ConstraintLayout layoutContainer = ViewBindings.findChildViewById(view, id);
                                if (layoutContainer != null) {
                                    // The root cast comes last, so a wrong root type is reported
                                    // only when every child exists.
                                    return new MedalsSummaryBinding((ConstraintLayout) view, rankIcon, rankText, tendency_, descriptionText, dividerView, totalText, layoutContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
