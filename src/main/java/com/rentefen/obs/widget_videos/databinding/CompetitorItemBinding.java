/*
 * Holds the competitor item layout's ConstraintLayout root and its four required children: the
 * competitor widget, name, logo and score. bind checks the children in order and either returns a
 * binding over the cast root or throws a NullPointerException that names the first id not found.
 * There is no inflate here, so callers pass a view they have already created.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.competitors.CompetitorWidget;
import com.rentefen.obs.widget_videos.R;

public final class CompetitorItemBinding implements ViewBinding {
    public final ImageView logo;
    public final TextView name;
    public final TextView score;
    public final CompetitorWidget competitorWidget;
    public final ConstraintLayout root;

    public CompetitorItemBinding(
            ConstraintLayout root,
            CompetitorWidget widget,
            TextView name,
            ImageView logo,
            TextView score
    ) {
        this.root = root;
        this.competitorWidget = widget;
        this.name = name;
        this.logo = logo;
        this.score = score;
    }

    public static CompetitorItemBinding bind(View rootView) {
        int id;
        TextView name;
        ImageView logo;
        TextView score;
        CompetitorWidget widget = (CompetitorWidget) ViewBindings.findChildViewById(rootView, (id = R.id.competitor));
        // Lookups run competitor, name, logo, score, and && stops at the first null, leaving id on
        // that view's id. For example, a layout with no logo reports R.id.logo and never looks up
        // score. The root is cast to ConstraintLayout only after all four are found.
        if (widget != null && (name = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.name))) != null && (logo = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.logo))) != null && (score = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.score))) != null) return new CompetitorItemBinding(
                (ConstraintLayout) rootView,
                widget,
                name,
                logo,
                score
        );
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
