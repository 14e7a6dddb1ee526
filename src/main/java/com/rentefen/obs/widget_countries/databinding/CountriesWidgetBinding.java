/*
 * Gives typed access to the views of a single country widget: a title, a subtitle, a flag image
 * and two MultiLanguageButton controls. inflate builds the layout from
 * WidgetCountriesLayouts.listLayout without attaching, optionally adds it to parent, and passes it
 * to bind. bind looks up six children in a fixed order and aborts with an exception naming the
 * first one it cannot find; it constructs the binding only when all exist. The constructor renames
 * two buttons, so nextButton becomes followButton and cancelButton becomes
 * unFavoriteCountryButton.
 */
package com.rentefen.obs.widget_countries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.widget_countries.R;
import com.rentefen.obs.widget_countries.WidgetCountriesLayouts;

/**
 * Ui binding class for countries widget
 */
public final class CountriesWidgetBinding implements ViewBinding {

    public final MultiLanguageButton followButton;

    public final MultiLanguageButton unFavoriteCountryButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView flagImage;
    @NonNull
    public final ConstraintLayout root;

    /**
     * All arguments must be non-null; bind passes the same root view as both root and listLayout.
     */
    public CountriesWidgetBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final TextView titleText,
        @NonNull final ImageView flagImage,
        @NonNull final ConstraintLayout listLayout,
        @NonNull final TextView subtitleText,
        @NonNull final MultiLanguageButton nextButton,
        @NonNull final Guideline middleGuideLine,
        @NonNull final MultiLanguageButton cancelButton) {
        this.root = root;
        this.titleText = titleText;
        this.flagImage = flagImage;
        this.subtitleText = subtitleText;
        this.followButton = nextButton;
        this.unFavoriteCountryButton = cancelButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CountriesWidgetBinding inflate(
        @NonNull final LayoutInflater inflater,
        @NonNull final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Passing false to inflate returns the inflated root itself; attaching to parent is then
        // done by addView, which appends it as parent's last child.
        final View root = inflater.inflate(WidgetCountriesLayouts.listLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CountriesWidgetBinding bind(@NonNull final View view) {
        // Each failed lookup leaves id at the id just searched, so the thrown message identifies
        // it: if nextButton is missing, the message carries the resource name of R.id.nextButton
        // and later ids are never searched.
        int id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.widgetFlagImage;
            ImageView flagImage = ViewBindings.findChildViewById(view, id);
            if (flagImage != null) {
                // The root is cast here, before subtitleText is searched, so a
                // non-ConstraintLayout root throws ClassCastException even if later children are
                // missing.
                ConstraintLayout listLayout = (ConstraintLayout) view;
                id = R.id.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = R.id.nextButton;
                    MultiLanguageButton nextButton = ViewBindings.findChildViewById(view, id);
                    if (nextButton != null) {
                        id = R.id.middleGuideLine;
                        Guideline middleGuideLine = ViewBindings.findChildViewById(view, id);
                        if (middleGuideLine != null) {
                            id = R.id.cancelButton;
                            MultiLanguageButton cancelButton = ViewBindings.findChildViewById(view, id);
                            if (cancelButton != null) {
                                return new CountriesWidgetBinding((ConstraintLayout) view, titleText, flagImage, listLayout, subtitleText, nextButton, middleGuideLine, cancelButton);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
