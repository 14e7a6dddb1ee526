/*
 * Gives typed access to the views of the sports_card layout: title, date, time, venue, score, logo
 * and the two sport buttons. bind finds eight required children of the root by id in a fixed order
 * and throws on the first absent one, so every field of a built binding is non-null. inflate
 * creates the view tree detached, adds it to the parent on request and then binds it.
 */
package com.rentefen.obs.widget_sports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_sports.R;

/**
 * View binding for a sports card. firstText and secondText are the unfavorite and favorite
 * buttons.
 */
public final class SportsCardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TextView dateText;

    public final ImageView logoImage;

    public final MultiLanguageTextView scoreText;

    public final MultiLanguageTextView titleText;

    public final MultiLanguageTextView unfavoriteSportButton;

    public final MultiLanguageTextView favoriteSportButton;

    public final TextView timeText;

    public final TextView venueText;

    /**
     * Arguments follow bind's lookup order, which differs from field order. firstText and
     * secondText are the fourth and fifth arguments, between dateText and timeText, and a swap
     * here would swap the two buttons.
     */
    public SportsCardBinding(ConstraintLayout rootLayout, MultiLanguageTextView titleText, TextView dateText,
            MultiLanguageTextView firstText, MultiLanguageTextView secondText, TextView timeText, TextView venueText,
            ImageView logoImage, MultiLanguageTextView scoreText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.unfavoriteSportButton = firstText;
        this.favoriteSportButton = secondText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.venueText = venueText;
        this.logoImage = logoImage;
        this.scoreText = scoreText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static SportsCardBinding bind(View rootView) {
        // id tracks the child about to be looked up, so after a break it holds the first missing
        // id. For example, if firstText exists but secondText does not, the message names
        // secondText.
        int id = R.id.titleText;
        missingId: {
            MultiLanguageTextView titleText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null)
                break missingId;
            id = R.id.dateText;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null)
                break missingId;
            id = R.id.firstText;
            MultiLanguageTextView firstText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null)
                break missingId;
            id = R.id.secondText;
            MultiLanguageTextView secondText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null)
                break missingId;
            id = R.id.timeText;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null)
                break missingId;
            id = R.id.venueText;
            TextView venueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (venueText == null)
                break missingId;
            id = R.id.logoImage;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null)
                break missingId;
            id = R.id.scoreText;
            MultiLanguageTextView scoreText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null)
                break missingId;
            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // after all eight children were found.
            return new SportsCardBinding((ConstraintLayout)rootView, titleText, dateText, firstText, secondText, timeText, venueText, logoImage, scoreText);
        }
        // Reached only when a required child view is missing from the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps callers from handling half-bound cards.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SportsCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the card's own root, which bind casts. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.sports_card, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
