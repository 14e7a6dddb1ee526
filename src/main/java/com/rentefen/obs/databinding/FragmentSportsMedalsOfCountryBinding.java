/*
 * Inflates or binds the medals-of-country screen, whose root is itself a pull-to-refresh layout.
 * It exposes the medal details list and a nested MedalDetailsBinding for the header. bind checks
 * the app bar, the collapsing toolbar, the list and the header view in that order, then wraps the
 * header in MedalDetailsBinding. It then takes the root itself as the refresh layout. A missing
 * child stops binding with a NullPointerException naming its id.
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

public final class FragmentSportsMedalsOfCountryBinding implements ViewBinding {
  @NonNull
  public final SimplePullToRefreshLayout rootView;

  @NonNull
  public final RecyclerView countryMedalsDetailsList;

  /**
   * This field holds a binding, not a view, so the header's own children are reached through this
   * object.
   */
  @NonNull
  public final MedalDetailsBinding sportsMedalsOfCountryHeader;

  public FragmentSportsMedalsOfCountryBinding(@NonNull SimplePullToRefreshLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout countriesCollapsingToolbarLayout,
      @NonNull RecyclerView countryMedalsDetailsList,
      @NonNull MedalDetailsBinding sportsMedalsOfCountryHeader,
      @NonNull SimplePullToRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.countryMedalsDetailsList = countryMedalsDetailsList;
    this.sportsMedalsOfCountryHeader = sportsMedalsOfCountryHeader;
  }

  @Override
  @NonNull
  public SimplePullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsMedalsOfCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind receives the pull-to-refresh root; addView
    // attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.fragment_sports_medals_of_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsMedalsOfCountryBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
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

      id = R.id.countryMedalsDetailsList;
      RecyclerView countryMedalsDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (countryMedalsDetailsList == null) {
        break missingId;
      }

      id = R.id.sportsMedalsOfCountryHeader;
      // Found as a plain View and then handed to MedalDetailsBinding.bind as that binding's root.
      View sportsMedalsOfCountryHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportsMedalsOfCountryHeader == null) {
        break missingId;
      }
      MedalDetailsBinding binding_sportsMedalsOfCountryHeader = MedalDetailsBinding.bind(sportsMedalsOfCountryHeader);

      // The refresh layout is the root, not a child, so it is cast instead of searched for. The
      // cast throws ClassCastException if the layout root is a different type.
      SimplePullToRefreshLayout swipeRefreshLayout = (SimplePullToRefreshLayout) rootView;

      return new FragmentSportsMedalsOfCountryBinding((SimplePullToRefreshLayout) rootView, appbar,
          countriesCollapsingToolbarLayout, countryMedalsDetailsList,
          binding_sportsMedalsOfCountryHeader, swipeRefreshLayout);
    }
    // The order of the checks decides what is reported: if both appbar and the list are missing,
    // the message names appbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
