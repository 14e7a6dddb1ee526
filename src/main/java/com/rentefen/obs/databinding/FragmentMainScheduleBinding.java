/*
 * Binds the fragment_main_schedule layout, whose root is a LinearLayout holding the schedule
 * header, day selector, sports list, empty-state views and progress bar. bind looks up each
 * required child by id in a fixed order and wraps the medal indicator include in a
 * FrameLayoutBinding. The root itself serves as rootLayout. The binding is constructed only after
 * every check passes; the first missing id is reported in a NullPointerException. inflate creates
 * the layout detached, optionally adds it to the parent, and always finishes through bind.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;
import com.rentefen.obs.commonui.databinding.FrameLayoutBinding;
import com.rentefen.obs.commonui.dayselector.DaySelectorWidget;
import com.rentefen.obs.commonui.filter.FilterButton;
import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_schedule.ui.overview.SchedulePageHeaderWidget;

import tv.obs.ovp.bei.R;

public final class FragmentMainScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MultiLanguageTextView emptyScheduleSessions;

  @NonNull
  public final FilterButton filterButton;

  @NonNull
  public final SchedulePageHeaderWidget headerWidget;

  @NonNull
  public final FrameLayoutBinding medalIndicatorheader;

  @NonNull
  public final AppBarLayout overviewAppBar;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final DaySelectorWidget scheduleDaySelector;

  @NonNull
  public final FrameLayout scheduleEmpty;

  @NonNull
  public final RecyclerView sportsRecyclerView;

  /**
   * Receives every resolved view in lookup order, with the include already wrapped as a
   * FrameLayoutBinding and the root passed both as rootView and as rootLayout.
   */
  public FragmentMainScheduleBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout content,
      @NonNull MultiLanguageTextView emptyScheduleSessions, @NonNull FilterButton filterButton,
      @NonNull SchedulePageHeaderWidget headerWidget, @NonNull LinearLayout infoHeaderContainer,
      @NonNull FrameLayoutBinding medalIndicatorheader, @NonNull AppBarLayout overviewAppBar,
      @NonNull CollapsingToolbarLayout overviewCollapsingToolbarLayout,
      @NonNull CoordinatorLayout overviewCoordinatorLayout, @NonNull CustomProgressBar progressBar,
      @NonNull LinearLayout rootLayout, @NonNull DaySelectorWidget scheduleDaySelector,
      @NonNull FrameLayout scheduleEmpty, @NonNull NestedScrollView scheduleOverviewScrollView,
      @NonNull RecyclerView sportsRecyclerView, @NonNull SimplePullToRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.emptyScheduleSessions = emptyScheduleSessions;
    this.filterButton = filterButton;
    this.headerWidget = headerWidget;
    this.medalIndicatorheader = medalIndicatorheader;
    this.overviewAppBar = overviewAppBar;
    this.progressBar = progressBar;
    this.scheduleDaySelector = scheduleDaySelector;
    this.scheduleEmpty = scheduleEmpty;
    this.sportsRecyclerView = sportsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    @NonNull
    View root = inflater.inflate(R.layout.fragment_main_schedule, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScheduleBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    // The ids are checked alphabetically by name. If filterButton and sportsRecyclerView are both
    // missing, the message names filterButton, because checking stops at the first failure.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.emptyScheduleSessions;
      MultiLanguageTextView emptyScheduleSessions = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleSessions == null) {
        break missingId;
      }

      id = R.id.filterButton;
      // The lookup's result is cast to FilterButton. A view with this id but another class throws
      // ClassCastException rather than taking the missing-view path.
      FilterButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.headerWidget;
      SchedulePageHeaderWidget headerWidget = ViewBindings.findChildViewById(rootView, id);
      if (headerWidget == null) {
        break missingId;
      }

      id = R.id.infoHeaderContainer;
      LinearLayout infoHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoHeaderContainer == null) {
        break missingId;
      }

      id = R.id.medalIndicatorheader;
      // The include is looked up as a plain View because it is wrapped in its own binding on the
      // next step rather than used directly.
      View medalIndicatorheader = ViewBindings.findChildViewById(rootView, id);
      if (medalIndicatorheader == null) {
        break missingId;
      }
      // This call runs outside the null checks of this method, and nothing here catches what it
      // throws, so any exception from it leaves bind unchanged.
      FrameLayoutBinding binding_medalIndicatorheader = FrameLayoutBinding.bind(medalIndicatorheader);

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

      id = R.id.overviewCoordinatorLayout;
      CoordinatorLayout overviewCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootLayout is the root itself rather than a child found by id, so it has no null check. A
      // root that is not a LinearLayout throws ClassCastException here, before scheduleDaySelector
      // is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scheduleDaySelector;
      DaySelectorWidget scheduleDaySelector = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDaySelector == null) {
        break missingId;
      }

      id = R.id.scheduleEmpty;
      FrameLayout scheduleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEmpty == null) {
        break missingId;
      }

      id = R.id.scheduleOverviewScrollView;
      NestedScrollView scheduleOverviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleOverviewScrollView == null) {
        break missingId;
      }

      id = R.id.sportsRecyclerView;
      RecyclerView sportsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sportsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time, so rootView and rootLayout are the same
      // object.
      return new FragmentMainScheduleBinding((LinearLayout) rootView, content, emptyScheduleSessions,
          filterButton, headerWidget, infoHeaderContainer, binding_medalIndicatorheader, overviewAppBar,
          overviewCollapsingToolbarLayout, overviewCoordinatorLayout, progressBar, rootLayout,
          scheduleDaySelector, scheduleEmpty, scheduleOverviewScrollView, sportsRecyclerView,
          swipeRefreshLayout);
    }
    // Reached only through a break. id still holds the value of the failed lookup, which
    // getResourceName turns into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
