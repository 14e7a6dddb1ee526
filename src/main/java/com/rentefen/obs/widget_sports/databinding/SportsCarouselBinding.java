/*
 * Gives typed access to the sports_carousel layout: a carousel widget and a heading text under a
 * LinearLayout root. bind requires three children in order, resultsButton, carousel and
 * headingText, and throws naming the first one it cannot find. inflate creates the tree detached,
 * attaches it on request, then binds it.
 */
package com.rentefen.obs.widget_sports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.carousel.ui.CarouselWidget;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.widget_sports.R;

public final class SportsCarouselBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final CarouselWidget carousel;

    public final TextView vodDescription;

    /**
     * Arguments follow bind's lookup order; headingText is stored as vodDescription.
     */
    public SportsCarouselBinding(LinearLayout rootLayout, MultiLanguageButton resultsButton, CarouselWidget carousel,
            TextView headingText) {
        this.rootLayout = rootLayout;
        this.carousel = carousel;
        this.vodDescription = headingText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static SportsCarouselBinding bind(View rootView) {
        // Because id advances before each lookup, a layout lacking only headingText reports
        // headingText, not resultsButton.
        int id = R.id.resultsButton;
        missingId: {
            MultiLanguageButton resultsButton = (MultiLanguageButton) ViewBindings.findChildViewById(rootView, id);
            if (resultsButton == null)
                break missingId;
            id = R.id.carousel;
            CarouselWidget carousel = (CarouselWidget) ViewBindings.findChildViewById(rootView, id);
            if (carousel == null)
                break missingId;
            id = R.id.headingText;
            TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headingText == null)
                break missingId;
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new SportsCarouselBinding((LinearLayout)rootView, resultsButton, carousel, headingText);
        }
        // Reached only when a required child view is missing from the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SportsCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the carousel root. parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.sports_carousel, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
