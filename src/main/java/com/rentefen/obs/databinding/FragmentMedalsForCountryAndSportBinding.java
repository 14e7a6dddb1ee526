/*
 * Binds the fragment_medals_for_country_and_sport layout, whose root is a
 * SimplePullToRefreshLayout containing an app bar, a medals header include and a RecyclerView.
 * bind checks the three children in order, wraps the header include in a MedalsHeaderBinding, and
 * passes the root to the constructor in two positions. A missing child ends the checks and is
 * named in a NullPointerException.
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
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;

import tv.obs.ovp.bei.R;

public final class FragmentMedalsForCountryAndSportBinding implements ViewBinding {
  @NonNull
  public final SimplePullToRefreshLayout rootView;

  @NonNull
  public final MedalsHeaderBinding medalsForCountryAndSportHeader;

  @NonNull
  public final RecyclerView medalsForCountryAndSportList;

  /**
   * rootView and root receive the same object from bind, and getRoot returns that pull-to-refresh
   * layout.
   */
  public FragmentMedalsForCountryAndSportBinding(@NonNull SimplePullToRefreshLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MedalsHeaderBinding medalsForCountryAndSportHeader,
      @NonNull RecyclerView medalsForCountryAndSportList, @NonNull SimplePullToRefreshLayout root) {
    this.rootView = rootView;
    this.medalsForCountryAndSportHeader = medalsForCountryAndSportHeader;
    this.medalsForCountryAndSportList = medalsForCountryAndSportList;
  }

  @Override
  @NonNull
  public SimplePullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalsForCountryAndSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull
    View root = inflater.inflate(R.layout.fragment_medals_for_country_and_sport, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalsForCountryAndSportBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // appbar is checked first, so if it and the list are both missing, the message names appbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.medalsForCountryAndSportHeader;
      View medalsForCountryAndSportHeader = ViewBindings.findChildViewById(rootView, id);
      if (medalsForCountryAndSportHeader == null) {
        break missingId;
      }
      // The include is wrapped in its own binding. Anything that MedalsHeaderBinding.bind throws
      // propagates unchanged, since this method catches nothing.
      MedalsHeaderBinding binding_medalsForCountryAndSportHeader = MedalsHeaderBinding.bind(medalsForCountryAndSportHeader);

      id = R.id.medalsForCountryAndSportList;
      RecyclerView medalsForCountryAndSportList = ViewBindings.findChildViewById(rootView, id);
      if (medalsForCountryAndSportList == null) {
        break missingId;
      }

      // The root is taken as is, with no lookup. A root that is not a SimplePullToRefreshLayout
      // throws ClassCastException here, after all three children were found.
      SimplePullToRefreshLayout root = (SimplePullToRefreshLayout) rootView;

      return new FragmentMedalsForCountryAndSportBinding(root, appbar,
          binding_medalsForCountryAndSportHeader, medalsForCountryAndSportList, root);
    }
    // Only a break reaches this point. id names the failed lookup, and getResourceName expands it
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
