/*
 * Holds typed references to the views of the athlete-details layout. Callers either use inflate,
 * which builds the view tree and hands its root to bind, or call bind on a tree they already have.
 * bind checks each required child and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;

import tv.obs.ovp.bei.R;

public final class FragmentAthleteDetailsBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the passed view to CoordinatorLayout, so the layout's top
   * element must be of that type.
   */
  public final CoordinatorLayout rootView;

  public final RecyclerView athleteDetailList;

  public FragmentAthleteDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView athleteDetailList,
      @NonNull SimplePullToRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.athleteDetailList = athleteDetailList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAthleteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, which is
    // what bind expects; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_athlete_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAthleteDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.athleteDetailList;
      RecyclerView athleteDetailList = ViewBindings.findChildViewById(rootView, id);
      if (athleteDetailList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentAthleteDetailsBinding((CoordinatorLayout) rootView, athleteDetailList,
          swipeRefreshLayout);
    }
    // id still holds the value of the lookup that failed, so getResourceName can turn it into the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
