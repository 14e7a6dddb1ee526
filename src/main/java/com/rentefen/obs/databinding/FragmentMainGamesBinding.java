/*
 * Binds the fragment_main_games layout, which holds the games overview screen's widgets, the app
 * bar and its scrolling containers. bind looks up each required child by id in a fixed order and
 * takes the root itself as rootLayout. Only when every lookup succeeds does it construct the
 * binding, which keeps the root and six of the widgets in public fields. inflate builds the view
 * tree detached and then delegates to bind. A missing child ends the lookup and is named in a
 * NullPointerException.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_countries.ui.CountryListPreviewWidget;
import com.rentefen.obs.widget_medals.ui.countries.MedalsByCountryPreviewWidget;
import com.rentefen.obs.widget_medals.ui.overview.recentmedals.RecentMedalsSnapHorizontalScrollWidget;
import com.rentefen.obs.widget_photos.ui.PhotoGalleryPreviewWidget;
import com.rentefen.obs.widget_videos.videocarousel.GamesVideoCarouselWidget;

import tv.obs.ovp.bei.R;

public final class FragmentMainGamesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MedalsByCountryPreviewWidget countriesMedalsPreviewWidget;

  @NonNull
  public final CountryListPreviewWidget countryListPreviewWidget;

  @NonNull
  public final AppBarLayout overviewAppBar;

  @NonNull
  public final PhotoGalleryPreviewWidget photoGalleryPreviewWidget;

  @NonNull
  public final RecentMedalsSnapHorizontalScrollWidget recentMedalsSnapScrollWidget;

  @NonNull
  public final GamesVideoCarouselWidget videoCardList;

  /**
   * Receives every view that bind resolved, in the same order as the lookups, with rootLayout
   * placed between recentMedalsSnapScrollWidget and swipeRefreshLayout.
   */
  public FragmentMainGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MedalsByCountryPreviewWidget countriesMedalsPreviewWidget,
      @NonNull CountryListPreviewWidget countryListPreviewWidget,
      @NonNull ConstraintLayout filteredOverviewListContainer, @NonNull NestedScrollView gamesScrollView,
      @NonNull AppBarLayout overviewAppBar, @NonNull CollapsingToolbarLayout overviewCollapsingToolbarLayout,
      @NonNull CoordinatorLayout overviewCoordinatorLayout,
      @NonNull PhotoGalleryPreviewWidget photoGalleryPreviewWidget,
      @NonNull RecentMedalsSnapHorizontalScrollWidget recentMedalsSnapScrollWidget,
      @NonNull ConstraintLayout rootLayout, @NonNull SimplePullToRefreshLayout swipeRefreshLayout,
      @NonNull MultiLanguageTextView theGamesDescription, @NonNull MultiLanguageTextView theGamesTitle,
      @NonNull GamesVideoCarouselWidget videoCardList) {
    this.rootView = rootView;
    this.countriesMedalsPreviewWidget = countriesMedalsPreviewWidget;
    this.countryListPreviewWidget = countryListPreviewWidget;
    this.overviewAppBar = overviewAppBar;
    this.photoGalleryPreviewWidget = photoGalleryPreviewWidget;
    this.recentMedalsSnapScrollWidget = recentMedalsSnapScrollWidget;
    this.videoCardList = videoCardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    @NonNull
    View root = inflater.inflate(R.layout.fragment_main_games, parent, false);
    // If attachToParent is true, parent has to be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainGamesBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    // The ids are checked alphabetically by name. If, say, both gamesScrollView and videoCardList
    // are missing, the exception names gamesScrollView, the first one reached.
    missingId: {
      id = R.id.countriesMedalsPreviewWidget;
      // Each lookup casts the generic result to the declared widget type. A view with the right id
      // but the wrong class throws ClassCastException, not the missing-view exception.
      MedalsByCountryPreviewWidget countriesMedalsPreviewWidget = ViewBindings.findChildViewById(rootView, id);
      if (countriesMedalsPreviewWidget == null) {
        break missingId;
      }

      id = R.id.countryListPreviewWidget;
      CountryListPreviewWidget countryListPreviewWidget = ViewBindings.findChildViewById(rootView, id);
      if (countryListPreviewWidget == null) {
        break missingId;
      }

      id = R.id.filteredOverviewListContainer;
      ConstraintLayout filteredOverviewListContainer = ViewBindings.findChildViewById(rootView, id);
      if (filteredOverviewListContainer == null) {
        break missingId;
      }

      id = R.id.gamesScrollView;
      NestedScrollView gamesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (gamesScrollView == null) {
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

      id = R.id.overviewCoordinatorLayout;
      CoordinatorLayout overviewCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.photoGalleryPreviewWidget;
      PhotoGalleryPreviewWidget photoGalleryPreviewWidget = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryPreviewWidget == null) {
        break missingId;
      }

      id = R.id.recentMedalsSnapScrollWidget;
      RecentMedalsSnapHorizontalScrollWidget recentMedalsSnapScrollWidget = ViewBindings.findChildViewById(rootView, id);
      if (recentMedalsSnapScrollWidget == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child found by id, so it needs no null check. If the
      // root is not a ConstraintLayout, the cast throws before swipeRefreshLayout is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.theGamesDescription;
      MultiLanguageTextView theGamesDescription = ViewBindings.findChildViewById(rootView, id);
      if (theGamesDescription == null) {
        break missingId;
      }

      id = R.id.theGamesTitle;
      MultiLanguageTextView theGamesTitle = ViewBindings.findChildViewById(rootView, id);
      if (theGamesTitle == null) {
        break missingId;
      }

      id = R.id.videoCardList;
      GamesVideoCarouselWidget videoCardList = ViewBindings.findChildViewById(rootView, id);
      if (videoCardList == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and rootLayout refer to the same object.
      return new FragmentMainGamesBinding((ConstraintLayout) rootView, countriesMedalsPreviewWidget,
          countryListPreviewWidget, filteredOverviewListContainer, gamesScrollView, overviewAppBar,
          overviewCollapsingToolbarLayout, overviewCoordinatorLayout, photoGalleryPreviewWidget,
          recentMedalsSnapScrollWidget, rootLayout, swipeRefreshLayout, theGamesDescription,
          theGamesTitle, videoCardList);
    }
    // Reached only through a break, with id still holding the failing lookup's value, which
    // getResourceName turns into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
