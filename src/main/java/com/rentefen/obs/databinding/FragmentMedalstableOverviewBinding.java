/*
 * Gives typed access to the views of the fragment_medalstable_overview layout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required descendant by id in a fixed
 * order, then casts the root to SimplePullToRefreshLayout. It builds the binding only if every
 * lookup succeeded; otherwise it throws NullPointerException naming the first missing id. The
 * fields are final, so a binding always refers to the single view tree it was built from.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.rentefen.obs.commonui.cta_custom.EmptyDataWidget;
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.commonui.tabview.CustomTabLayout;
import com.rentefen.obs.widget_medals.ui.overview.countriesrankinglist.FavoriteCountriesMedalsSnapHorizontalScrollWidget;
import com.rentefen.obs.widget_medals.ui.overview.recentmedals.RecentMedalsSnapHorizontalScrollWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.obs.ovp.bei.R;

public final class FragmentMedalstableOverviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object here and as
   * swipeRefreshLayout.
   */
  @NonNull
  public final SimplePullToRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout collapsableContentContainer;

  @NonNull
  public final EmptyDataWidget emptyDataWidget;

  @NonNull
  public final FavoriteCountriesMedalsSnapHorizontalScrollWidget favoriteCountriesRankingList;

  /**
   * Not found by id: bind casts the root itself to this type, so this field and rootView refer to
   * one view.
   */
  @NonNull
  public final SimplePullToRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomTabLayout medalsTableTabLayout;

  @NonNull
  public final ViewPager medalsTableViewPager;

  @NonNull
  public final RecentMedalsSnapHorizontalScrollWidget recentMedalWinsList;

  public FragmentMedalstableOverviewBinding(@NonNull SimplePullToRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView backButton,
      @NonNull LinearLayout collapsableContentContainer,
      @NonNull View countriesCollapsingToolbarLayout, @NonNull EmptyDataWidget emptyDataWidget,
      @NonNull FavoriteCountriesMedalsSnapHorizontalScrollWidget favoriteCountriesRankingList,
      @NonNull SimplePullToRefreshLayout swipeRefreshLayout,
      @NonNull CustomTabLayout medalsTableTabLayout, @NonNull FrameLayout medalsTableTabLayoutContainer,
      @NonNull ViewPager medalsTableViewPager,
      @NonNull RecentMedalsSnapHorizontalScrollWidget recentMedalWinsList, @NonNull View toolbar,
      @NonNull MultiLanguageTextView topSectionHeaderSubTitle,
      @Nullable TextView topSectionHeaderTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.collapsableContentContainer = collapsableContentContainer;
    this.emptyDataWidget = emptyDataWidget;
    this.favoriteCountriesRankingList = favoriteCountriesRankingList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.medalsTableTabLayout = medalsTableTabLayout;
    this.medalsTableViewPager = medalsTableViewPager;
    this.recentMedalWinsList = recentMedalWinsList;
  }

  @Override
  @NonNull
  public SimplePullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalstableOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so that inflate returns the layout's own root
    // rather than parent, which is what bind must receive; parent still supplies the layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_medalstable_overview, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalstableOverviewBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so after a break it still holds the id of the view
    // that was missing.
    int id;
    // Any break leaves this labeled block and falls through to the throw below, so the block can
    // only finish normally through its return, after every required view has been found.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches only below rootView, never rootView itself; null means no
      // descendant has this id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.collapsableContentContainer;
      LinearLayout collapsableContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsableContentContainer == null) {
        break missingId;
      }

      id = R.id.countriesCollapsingToolbarLayout;
      View countriesCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (countriesCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.emptyDataWidget;
      EmptyDataWidget emptyDataWidget = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataWidget == null) {
        break missingId;
      }

      id = R.id.favoriteCountriesRankingList;
      FavoriteCountriesMedalsSnapHorizontalScrollWidget favoriteCountriesRankingList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCountriesRankingList == null) {
        break missingId;
      }

      // No lookup here, because the root is never searched; if the root is not a
      // SimplePullToRefreshLayout this cast throws ClassCastException instead of the missing-view
      // error.
      SimplePullToRefreshLayout swipeRefreshLayout = (SimplePullToRefreshLayout) rootView;

      id = R.id.medalsTableTabLayout;
      CustomTabLayout medalsTableTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalsTableTabLayout == null) {
        break missingId;
      }

      id = R.id.medalsTableTabLayoutContainer;
      FrameLayout medalsTableTabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalsTableTabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.medalsTableViewPager;
      ViewPager medalsTableViewPager = ViewBindings.findChildViewById(rootView, id);
      if (medalsTableViewPager == null) {
        break missingId;
      }

      id = R.id.recentMedalWinsList;
      RecentMedalsSnapHorizontalScrollWidget recentMedalWinsList = ViewBindings.findChildViewById(rootView, id);
      if (recentMedalWinsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSectionHeaderSubTitle;
      MultiLanguageTextView topSectionHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (topSectionHeaderSubTitle == null) {
        break missingId;
      }

      // Optional view: may be null.
      TextView topSectionHeaderTitle = ViewBindings.findChildViewById(rootView, R.id.topSectionHeaderTitle);

      // Reached only when each required lookup above returned non-null; the title lookup just
      // before it assigns no id and never breaks, so a missing title never reaches the error path.
      return new FragmentMedalstableOverviewBinding((SimplePullToRefreshLayout) rootView, appBar,
          backButton, collapsableContentContainer, countriesCollapsingToolbarLayout,
          emptyDataWidget, favoriteCountriesRankingList, swipeRefreshLayout, medalsTableTabLayout,
          medalsTableTabLayoutContainer, medalsTableViewPager, recentMedalWinsList, toolbar,
          topSectionHeaderSubTitle, topSectionHeaderTitle);
    }
    // Example: if the layout lacks backButton, the block breaks right after that lookup with id
    // still set to R.id.backButton, and the later views are not checked; getResourceName turns the
    // id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
