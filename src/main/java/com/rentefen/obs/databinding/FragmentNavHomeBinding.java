/*
 * Gives typed access to the widgets of the fragment_nav_home layout, whose root must be a
 * ConstraintLayout. inflate creates the tree and hands the root to bind. bind resolves each
 * required descendant by id in a fixed order and stops at the first one it cannot find, throwing
 * NullPointerException that names that id. When all are found, it builds the binding around the
 * root, and the final fields then stay tied to that one tree.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.carousel.ui.CarouselWidget;
import com.rentefen.obs.commonui.cta_custom.WelcomeWidget;
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;
import com.rentefen.obs.widget_medals.ui.countries.MedalsByCountryPreviewWidget;
import com.rentefen.obs.widget_medals.ui.overview.recentmedals.RecentMedalsSnapHorizontalScrollWidget;
import com.rentefen.obs.widget_photos.ui.PhotoGalleryPreviewWidget;
import com.rentefen.obs.widget_sports.ui.sportlist_preview.SportListPreviewWidget;
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget;
import com.rentefen.obs.widget_videos.videoherowidget.VideoHeroWidget;

import tv.obs.ovp.bei.R;

public final class FragmentNavHomeBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout; any other root type fails that
   * cast with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CarouselWidget featuredAthletesWidget;

  @NonNull
  public final CarouselWidget featuredSportsWidget;

  @NonNull
  public final VideoCarouselWidget latestHighlightsVodsWidget;

  @NonNull
  public final MedalsByCountryPreviewWidget medalsByCountryWidget;

  @NonNull
  public final PhotoGalleryPreviewWidget photoGalleryWidget;

  @NonNull
  public final RecentMedalsSnapHorizontalScrollWidget recentMedalsWidget;

  @NonNull
  public final SportListPreviewWidget suggestedSportsWidget;

  @NonNull
  public final VideoHeroWidget videoHeroWidget;

  @NonNull
  public final WelcomeWidget welcomeWidget;

  /**
   * Expects the views bind has already resolved, so every argument is non-null; building it by
   * hand skips that check.
   */
  public FragmentNavHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselWidget featuredAthletesWidget, @NonNull CarouselWidget featuredSportsWidget,
      @NonNull NestedScrollView homeScrollView,
      @NonNull VideoCarouselWidget latestHighlightsVodsWidget,
      @NonNull MedalsByCountryPreviewWidget medalsByCountryWidget,
      @NonNull PhotoGalleryPreviewWidget photoGalleryWidget,
      @NonNull RecentMedalsSnapHorizontalScrollWidget recentMedalsWidget,
      @NonNull SportListPreviewWidget suggestedSportsWidget,
      @NonNull SimplePullToRefreshLayout swipeRefreshLayout, @NonNull VideoHeroWidget videoHeroWidget,
      @NonNull WelcomeWidget welcomeWidget) {
    this.rootView = rootView;
    this.featuredAthletesWidget = featuredAthletesWidget;
    this.featuredSportsWidget = featuredSportsWidget;
    this.latestHighlightsVodsWidget = latestHighlightsVodsWidget;
    this.medalsByCountryWidget = medalsByCountryWidget;
    this.photoGalleryWidget = photoGalleryWidget;
    this.recentMedalsWidget = recentMedalsWidget;
    this.suggestedSportsWidget = suggestedSportsWidget;
    this.videoHeroWidget = videoHeroWidget;
    this.welcomeWidget = welcomeWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the call returns the layout root instead of parent; parent only
    // provides layout params, and attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_nav_home, parent, false);
    // With true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavHomeBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can report which view was absent.
    int id;
    // A break here skips the return and lands on the throw after the block; success is the only
    // way through the return.
    missingId: {
      id = R.id.featuredAthletesWidget;
      CarouselWidget featuredAthletesWidget = ViewBindings.findChildViewById(rootView, id);
      if (featuredAthletesWidget == null) {
        break missingId;
      }

      id = R.id.featuredSportsWidget;
      CarouselWidget featuredSportsWidget = ViewBindings.findChildViewById(rootView, id);
      if (featuredSportsWidget == null) {
        break missingId;
      }

      id = R.id.homeScrollView;
      NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.latestHighlightsVodsWidget;
      VideoCarouselWidget latestHighlightsVodsWidget = ViewBindings.findChildViewById(rootView, id);
      if (latestHighlightsVodsWidget == null) {
        break missingId;
      }

      id = R.id.medalsByCountryWidget;
      MedalsByCountryPreviewWidget medalsByCountryWidget = ViewBindings.findChildViewById(rootView, id);
      if (medalsByCountryWidget == null) {
        break missingId;
      }

      id = R.id.photoGalleryWidget;
      PhotoGalleryPreviewWidget photoGalleryWidget = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryWidget == null) {
        break missingId;
      }

      id = R.id.recentMedalsWidget;
      RecentMedalsSnapHorizontalScrollWidget recentMedalsWidget = ViewBindings.findChildViewById(rootView, id);
      if (recentMedalsWidget == null) {
        break missingId;
      }

      id = R.id.suggestedSportsWidget;
      SportListPreviewWidget suggestedSportsWidget = ViewBindings.findChildViewById(rootView, id);
      if (suggestedSportsWidget == null) {
        break missingId;
      }

      // Unlike the medals-table binding, the pull-to-refresh layout here is a descendant found by
      // id. findChildViewById never checks the root itself, so this id must sit below the
      // ConstraintLayout.
      id = R.id.swipeRefreshLayout;
      SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.videoHeroWidget;
      VideoHeroWidget videoHeroWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoHeroWidget == null) {
        break missingId;
      }

      id = R.id.welcomeWidget;
      WelcomeWidget welcomeWidget = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWidget == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root cast can still throw if the
      // layout's root is not a ConstraintLayout.
      return new FragmentNavHomeBinding((ConstraintLayout) rootView, featuredAthletesWidget,
          featuredSportsWidget, homeScrollView, latestHighlightsVodsWidget,
          medalsByCountryWidget, photoGalleryWidget, recentMedalsWidget, suggestedSportsWidget,
          swipeRefreshLayout, videoHeroWidget, welcomeWidget);
    }
    // Example: with welcomeWidget absent, all earlier lookups pass, the last check breaks with id
    // equal to R.id.welcomeWidget, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
