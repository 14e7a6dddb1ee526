/*
 * Binds a medal card layout, including a nested MedalInfoBinding for one of its children. bind
 * searches the children in a fixed order and passes the R.id.tendency view to
 * MedalInfoBinding.bind before continuing. It then casts the root and collects the flag, divider,
 * trend and score views; any missing child stops it with an exception naming that id. The
 * constructor maps the looked-up views onto fields with different names, for example rankText to
 * countryListNumber and scoreText to totalMedals.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.rankingtendency.RankingTendencyView;
import com.rentefen.obs.widget_medals.R;

/**
 * Ui binding class for medals card
 */
public final class MedalsCardBinding implements ViewBinding {

    public final AppCompatTextView countryListNumber;

    public final AppCompatTextView countText;

    public final AppCompatTextView totalMedals;

    public final AppCompatImageView favoriteCountryIndicator;

    public final ImageView headerImage;

    public final RankingTendencyView tendencyView;

    /**
     * medalCountsContainer is a nested binding for the view with id R.id.tendency, not a view itself.
     */
    public final MedalInfoBinding medalCountsContainer;

    public final View navigationArrow;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Parameter names follow the layout ids while fields use other names: medalImage fills
     * favoriteCountryIndicator, dividerView fills navigationArrow and flagImage fills headerImage,
     * so a caller building this directly must follow parameter order.
     */
    public MedalsCardBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final AppCompatTextView rankText,
        @NonNull final AppCompatTextView countText,
        @NonNull final AppCompatImageView medalImage,
        @NonNull final View dividerView,
        @NonNull final MedalInfoBinding tendency,
        @NonNull final ConstraintLayout layoutContainer,
        @NonNull final ImageView flagImage,
        @NonNull final View trendDivider,
        @NonNull final RankingTendencyView trendView,
        @NonNull final AppCompatTextView scoreText) {
        this.root = root;
        this.countryListNumber = rankText;
        this.countText = countText;
        this.favoriteCountryIndicator = medalImage;
        this.navigationArrow = dividerView;
        this.medalCountsContainer = tendency;
        this.headerImage = flagImage;
        this.tendencyView = trendView;
        this.totalMedals = scoreText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MedalsCardBinding bind(@NonNull final View view) {
        // The variable id always holds the id last searched, so the exception at the end names the
        // first missing child; a card whose cardDivider is absent fails with R.id.cardDivider and
        // nothing after it is looked up.
        int id = R.id.rankText;
        AppCompatTextView rankText = ViewBindings.findChildViewById(view, id);
        if (rankText != null) {
            id = R.id.cardCountText;
            AppCompatTextView countText = ViewBindings.findChildViewById(view, id);
            if (countText != null) {
                id = R.id.medalImage;
                AppCompatImageView medalImage = ViewBindings.findChildViewById(view, id);
                if (medalImage != null) {
                    id = R.id.cardDivider;
                    View dividerView = ViewBindings.findChildViewById(view, id);
                    if (dividerView != null) {
                        id = R.id.tendency;
                        View tendency = ViewBindings.findChildViewById(view, id);
                        if (tendency != null) {
                            // The nested bind runs before the remaining lookups, so any exception
                            // MedalInfoBinding.bind throws escapes from here and flagImage,
                            // trendDivider, trendView and scoreText are never checked.
                            MedalInfoBinding tendency_ = MedalInfoBinding.bind(tendency);
                            // The cast comes mid-chain: a root that is not a ConstraintLayout
                            // throws ClassCastException once the first five children are found.
                            ConstraintLayout layoutContainer = (ConstraintLayout) view;
                            id = R.id.flagImage;
                            ImageView flagImage = ViewBindings.findChildViewById(view, id);
                            if (flagImage != null) {
                                id = R.id.trendDivider;
                                View trendDivider = ViewBindings.findChildViewById(view, id);
                                if (trendDivider != null) {
                                    id = R.id.trendView;
                                    RankingTendencyView trendView = ViewBindings.findChildViewById(view, id);
                                    if (trendView != null) {
                                        id = R.id.scoreText;
                                        AppCompatTextView scoreText = ViewBindings.findChildViewById(view, id);
                                        if (scoreText != null) {
                                            return new MedalsCardBinding((ConstraintLayout) view, rankText, countText, medalImage, dividerView, tendency_, layoutContainer, flagImage, trendDivider, trendView, scoreText);
                                        }
                                    }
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
