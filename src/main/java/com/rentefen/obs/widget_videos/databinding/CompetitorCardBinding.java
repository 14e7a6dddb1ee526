/*
 * Binds the views of the competitor card layout to final fields, so callers reach each child
 * without looking it up again. inflate builds R.layout.competitor_card, adds it to a parent if
 * asked, and passes the new view to bind. bind looks up each required child by id, in a fixed
 * order. On success it returns a binding whose fields never change. If a child is missing, it
 * throws a NullPointerException that names the resource of the first id it could not find.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.competitors.CompetitorWidget;
import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_videos.R;

/**
 * The root view is also the card container, so root and cardContainer always hold the same object.
 */
public final class CompetitorCardBinding implements ViewBinding {
    public final CompetitorWidget competitorWidget;
    public final TextView name;
    public final TextView score;
    public final ConstraintLayout cardContainer;
    public final ImageView logo;
    public final ConstraintLayout root;
    /**
     * Found by R.id.progress, the only lookup here whose id name matches the kind of view.
     */
    public final CustomProgressBar videoCardProgress;
    public final MultiLanguageTextView videoTypeText;

    // extraText is required by the layout but not kept
    public CompetitorCardBinding(
            ConstraintLayout root,
            CompetitorWidget widget,
            ConstraintLayout container,
            TextView name,
            CustomProgressBar progress,
            TextView extraText,
            ImageView logo,
            TextView score,
            MultiLanguageTextView description
    ) {
        this.root = root;
        this.competitorWidget = widget;
        this.cardContainer = container;
        this.name = name;
        this.videoCardProgress = progress;
        this.logo = logo;
        this.score = score;
        this.videoTypeText = description;
    }

    /**
     * The competitor widget is looked up first. If it is missing, control goes straight to the
     * throw with id still set to R.id.competitor. Each lookup writes its id into id before the
     * call, so id always holds the last id tried, which is the missing one when the throw is
     * reached.
     */
    public static CompetitorCardBinding bind(View rootView) {
        int id;
        CustomProgressBar progress;
        TextView extraText;
        ImageView logo;
        TextView score;
        MultiLanguageTextView description;
        CompetitorWidget widget = (CompetitorWidget) ViewBindings.findChildViewById(rootView, (id = R.id.competitor));
        if (widget != null) {
            // The root is cast only after the widget is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            ConstraintLayout container = (ConstraintLayout) rootView;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.competitorName));
            // Short-circuiting stops at the first missing child, and its id is the one reported.
            // Here logo comes from R.id.image, score from R.id.statusText, description from
            // R.id.headline, and extraText from R.id.title.
            if (name != null
                    && (progress = (CustomProgressBar) ViewBindings.findChildViewById(rootView, (id = R.id.progress))) != null
                    && (extraText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.title))) != null
                    && (logo = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.image))) != null
                    && (score = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.statusText))) != null
                    && (description = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, (id = R.id.headline))) != null)
                return new CompetitorCardBinding(
                container, widget,
                container, name, progress, extraText, logo, score, description
        );
        }
        // Reached only after a lookup returned null. getResourceName turns the recorded id into
        // its resource name for the message; for example, a card with everything but its score
        // reports the name of R.id.statusText, and headline is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * Inflates with attachToParent false and then adds the view itself, so bind runs on the new
     * card rather than on the parent, which inflate returns when it attaches. parent must be
     * non-null when attachToParent is true, because addView is called on it.
     */
    public static CompetitorCardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        int resource = R.layout.competitor_card;
        View view = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
