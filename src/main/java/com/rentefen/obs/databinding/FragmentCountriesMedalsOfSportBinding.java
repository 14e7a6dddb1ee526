/*
 * Finds and holds the views of the country-medals-of-sport screen. inflate builds the layout and
 * hands its root to bind. bind looks up each required child in a fixed order and stops at the
 * first one absent, throwing with that view's resource name. The header is an included layout, so
 * it gets its own SportRankingsBinding. The pull-to-refresh layout needs no lookup because it is
 * the layout's root.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;

import tv.obs.ovp.bei.R;

public final class FragmentCountriesMedalsOfSportBinding implements ViewBinding {
    @NonNull
    public final SimplePullToRefreshLayout rootView;

    @NonNull
    public final SportRankingsBinding countriesMedalsOfSportHeader;

    @NonNull
    public final RecyclerView countryMedalsDetailsList;

    public FragmentCountriesMedalsOfSportBinding(@NonNull SimplePullToRefreshLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull CollapsingToolbarLayout countriesCollapsingToolbarLayout,
            @NonNull SportRankingsBinding countriesMedalsOfSportHeader,
            @NonNull RecyclerView countryMedalsDetailsList,
            @NonNull SimplePullToRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.countriesMedalsOfSportHeader = countriesMedalsOfSportHeader;
        this.countryMedalsDetailsList = countryMedalsDetailsList;
    }

    @Override
    @NonNull
    public SimplePullToRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCountriesMedalsOfSportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params. With attach false, inflate returns the new
        // view rather than the parent, which is what bind needs, and the view is added to the
        // parent by hand afterwards.
        View root = inflater.inflate(R.layout.fragment_countries_medals_of_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCountriesMedalsOfSportBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still names the view that was not
        // found; if countryMedalsDetailsList is absent, id holds R.id.countryMedalsDetailsList and
        // the message names it.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.countriesCollapsingToolbarLayout;
            CollapsingToolbarLayout countriesCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (countriesCollapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.countriesMedalsOfSportHeader;
            View countriesMedalsOfSportHeader = ViewBindings.findChildViewById(rootView, id);
            if (countriesMedalsOfSportHeader == null) {
                break missingId;
            }
            // The header view is wrapped in its own binding, so its children are reached through
            // that binding.
            SportRankingsBinding binding_countriesMedalsOfSportHeader = SportRankingsBinding.bind(countriesMedalsOfSportHeader);

            id = R.id.countryMedalsDetailsList;
            RecyclerView countryMedalsDetailsList = ViewBindings.findChildViewById(rootView, id);
            if (countryMedalsDetailsList == null) {
                break missingId;
            }

            // The root is cast instead of looked up; a layout whose root is another view type
            // fails here with a ClassCastException.
            SimplePullToRefreshLayout swipeRefreshLayout = (SimplePullToRefreshLayout) rootView;

            return new FragmentCountriesMedalsOfSportBinding((SimplePullToRefreshLayout) rootView, appbar,
                    countriesCollapsingToolbarLayout, binding_countriesMedalsOfSportHeader, countryMedalsDetailsList,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
