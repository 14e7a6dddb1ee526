/*
 * Binds the athlete-list layout. inflate builds the view tree and passes its root to bind. bind
 * looks up ten child views by id in a fixed order, then keeps the root and six of those views as
 * public fields. If any lookup returns null, bind stops at that point and throws a
 * NullPointerException naming that id. A layout lacking any of the ten views therefore cannot be
 * bound at all.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;
import com.rentefen.obs.commonui.filter.FilterButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.commonui.search.ExpandableSearchView;
import com.rentefen.obs.commonui.search.TagViewGroup;
import com.rentefen.obs.widget_athletes.ui.athletelist.AthleteListWidget;

import tv.obs.ovp.bei.R;

public final class FragmentAthleteListBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so the layout's top
   * element must have that type or binding ends in a ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final AthleteListWidget athleteListWidget;

  public final ExpandableSearchView expandableSearchView;

  public final FilterButton filterButton;

  public final AppBarLayout overviewAppBar;

  public final MultiLanguageTextView subheader;

  public final TagViewGroup tagGroup;

  public FragmentAthleteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AthleteListWidget athleteListWidget, @NonNull View divider,
      @NonNull ExpandableSearchView expandableSearchView, @NonNull FilterButton filterButton,
      @NonNull AppBarLayout overviewAppBar,
      @NonNull CollapsingToolbarLayout overviewCollapsingToolbarLayout,
      @NonNull MultiLanguageTextView subheader,
      @NonNull SimplePullToRefreshLayout swipeRefreshLayout, @NonNull TagViewGroup tagGroup,
      @NonNull MultiLanguageTextView title) {
    this.rootView = rootView;
    this.athleteListWidget = athleteListWidget;
    this.expandableSearchView = expandableSearchView;
    this.filterButton = filterButton;
    this.overviewAppBar = overviewAppBar;
    this.subheader = subheader;
    this.tagGroup = tagGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAthleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root instead of parent, and parent
    // only supplies layout params. bind therefore always receives the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_athlete_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAthleteListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw with id still set. Lookups run in the order below, so when several
    // views are missing the message names the earliest. For example, if both divider and tagGroup
    // are absent, divider is reported.
    missingId: {
      id = R.id.athleteListWidget;
      AthleteListWidget athleteListWidget = ViewBindings.findChildViewById(rootView, id);
      if (athleteListWidget == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandableSearchView;
      ExpandableSearchView expandableSearchView = ViewBindings.findChildViewById(rootView, id);
      if (expandableSearchView == null) {
        break missingId;
      }

      id = R.id.filterButton;
      FilterButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.overviewAppBar;
      AppBarLayout overviewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (overviewAppBar == null) {
        break missingId;
      }

      id = R.id.overviewCollapsingToolbarLayout;
      CollapsingToolbarLayout overviewCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.subheader;
      MultiLanguageTextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      TagViewGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // The view registered as R.id.titleTextView is held in the local title and passed as the
      // constructor's title argument.
      id = R.id.titleTextView;
      MultiLanguageTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeeded. The cast requires the root itself to be a
      // ConstraintLayout.
      return new FragmentAthleteListBinding((ConstraintLayout) rootView, athleteListWidget, divider,
          expandableSearchView, filterButton, overviewAppBar, overviewCollapsingToolbarLayout,
          subheader, swipeRefreshLayout, tagGroup, title);
    }
    // getResourceName turns the numeric id into its package, type and entry name so the failure
    // points at a layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
