/*
 * Holds typed references to the views of one country-list layout so callers can reach them without
 * repeated lookups. inflate builds the layout from WidgetCountriesLayouts.emptyLayout and hands
 * the new root to bind. bind searches that root for four required children and throws if any is
 * absent; the constructor stores what bind found. The root stays available through getRoot.
 */
package com.rentefen.obs.widget_countries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_countries.R;
import com.rentefen.obs.widget_countries.WidgetCountriesLayouts;

/**
 * Ui binding class for countries list
 */
public final class CountriesListBinding implements ViewBinding {

    public final MultiLanguageButton buttonViewAllCountries;

    public final RecyclerView listRecycler;

    public final MultiLanguageTextView headerText;
    @NonNull
    public final ConstraintLayout root;

    public CountriesListBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final MultiLanguageButton listButton,
        @NonNull final RecyclerView listRecycler,
        @NonNull final MultiLanguageTextView headerText,
        @NonNull final View emptyView) {
        this.root = root;
        this.buttonViewAllCountries = listButton;
        this.listRecycler = listRecycler;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CountriesListBinding inflate(
        @NonNull final LayoutInflater inflater,
        @NonNull final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Inflating with attachToParent false and adding the view afterwards makes inflate return
        // the layout's own root rather than parent, which bind needs to search and cast.
        final View root = inflater.inflate(WidgetCountriesLayouts.emptyLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CountriesListBinding bind(@NonNull final View view) {
        // id always holds the last id tried, so when a lookup fails the exception names the first
        // missing view in lookup order: with listButton found but listRecycler absent, the message
        // names R.id.listRecycler.
        int id = R.id.listButton;
        MultiLanguageButton listButton = ViewBindings.findChildViewById(view, id);
        if (listButton != null) {
            id = R.id.listRecycler;
            RecyclerView listRecycler = ViewBindings.findChildViewById(view, id);
            if (listRecycler != null) {
                id = R.id.headerText;
                MultiLanguageTextView headerText = ViewBindings.findChildViewById(view, id);
                if (headerText != null) {
                    id = R.id.emptyView;
                    View emptyView = ViewBindings.findChildViewById(view, id);
                    if (emptyView != null) {
                        // The cast requires the bound view to be a ConstraintLayout; any other
                        // root type throws ClassCastException here, after all four children were
                        // found.
                        return new CountriesListBinding((ConstraintLayout) view, listButton, listRecycler, headerText, emptyView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
