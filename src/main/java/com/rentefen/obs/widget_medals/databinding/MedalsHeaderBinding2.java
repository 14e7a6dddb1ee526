/*
 * Binds a header made of a stats block, an image and a title. It nests a MedalStatsBinding built
 * from the stats child, so callers reach those text views through includedStats.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.R;

public final class MedalsHeaderBinding2 implements ViewBinding {
    public final MedalStatsBinding includedStats;
    public final ConstraintLayout root;
    public final MultiLanguageTextView title;

    public MedalsHeaderBinding2(ConstraintLayout constraintLayout, MedalStatsBinding medalStatsBinding, AppCompatImageView appCompatImageView, MultiLanguageTextView multiLanguageTextView) {
        this.root = constraintLayout;
        this.includedStats = medalStatsBinding;
        this.title = multiLanguageTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static MedalsHeaderBinding2 bind(View view) {
        int id = R.id.stats;
        View statsView = ViewBindings.findChildViewById(view, id);
        if (statsView != null) {
            // The nested bind runs before headerImage is checked, so a stats view lacking its own
            // text views throws from MedalStatsBinding with that inner id, even when the header's
            // other children are also missing.
            MedalStatsBinding bind = MedalStatsBinding.bind(statsView);
            // childId tracks the header's own lookups apart from id, which keeps R.id.stats until
            // the stats child has been found.
            int childId = R.id.headerImage;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, childId);
            if (appCompatImageView != null) {
                childId = R.id.headerTitle;
                MultiLanguageTextView multiLanguageTextView = (MultiLanguageTextView) ViewBindings.findChildViewById(view, childId);
                if (multiLanguageTextView != null) {
                    return new MedalsHeaderBinding2((ConstraintLayout) view, bind, appCompatImageView, multiLanguageTextView);
                }
            }
            // Copying childId back makes the error name headerImage or headerTitle, whichever
            // lookup failed. When stats itself is absent this line is skipped and the message
            // names stats.
            id = childId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
