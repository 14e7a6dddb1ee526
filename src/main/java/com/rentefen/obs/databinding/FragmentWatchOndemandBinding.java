/*
 * Gives typed access to the video rows of the fragment_watch_ondemand layout, whose root must be a
 * NestedScrollView. inflate creates the tree and passes its root to bind. bind finds each required
 * descendant by id in order and, on the first one missing, throws NullPointerException naming that
 * id. If all are present, it takes the root by cast and builds the binding. The final fields keep
 * the binding tied to that single tree.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.daytime.DayTimeWidget;
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget;

import tv.obs.ovp.bei.R;

public final class FragmentWatchOndemandBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView; bind also passes that same object as the
   * watchOndemand argument.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final DayTimeWidget dayTimeWidget;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View featuredArea;

  @NonNull
  public final VideoCarouselWidget featuredVodsWidget;

  @NonNull
  public final VideoCarouselWidget interviewsWidget;

  @NonNull
  public final VideoCarouselWidget latestVodsWidget;

  @NonNull
  public final VideoCarouselWidget openingCeremoniesWidget;

  @NonNull
  public final VideoCarouselWidget videoFullReplayCardsWidget;

  @NonNull
  public final VideoCarouselWidget videoHighlightsCardsWidget;

  /**
   * Meant to receive views that bind has already checked; every parameter is non-null.
   */
  public FragmentWatchOndemandBinding(@NonNull NestedScrollView rootView,
      @NonNull DayTimeWidget dayTimeWidget, @NonNull View featuredArea,
      @NonNull VideoCarouselWidget featuredVodsWidget,
      @NonNull VideoCarouselWidget interviewsWidget,
      @NonNull VideoCarouselWidget latestVodsWidget,
      @NonNull VideoCarouselWidget openingCeremoniesWidget,
      @NonNull VideoCarouselWidget videoFullReplayCardsWidget,
      @NonNull VideoCarouselWidget videoHighlightsCardsWidget,
      @NonNull NestedScrollView watchOndemand) {
    this.rootView = rootView;
    this.dayTimeWidget = dayTimeWidget;
    this.featuredArea = featuredArea;
    this.featuredVodsWidget = featuredVodsWidget;
    this.interviewsWidget = interviewsWidget;
    this.latestVodsWidget = latestVodsWidget;
    this.openingCeremoniesWidget = openingCeremoniesWidget;
    this.videoFullReplayCardsWidget = videoFullReplayCardsWidget;
    this.videoHighlightsCardsWidget = videoHighlightsCardsWidget;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchOndemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root rather than parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_watch_ondemand, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchOndemandBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, skipping the return, with id still naming the view that was
    // not found.
    missingId: {
      id = R.id.dayTimeWidget;
      DayTimeWidget dayTimeWidget = ViewBindings.findChildViewById(rootView, id);
      if (dayTimeWidget == null) {
        break missingId;
      }

      // Like every lookup here, findChildViewById searches only below the root, so these ids must
      // belong to descendants.
      id = R.id.featuredArea;
      View featuredArea = ViewBindings.findChildViewById(rootView, id);
      if (featuredArea == null) {
        break missingId;
      }

      id = R.id.featuredVodsWidget;
      VideoCarouselWidget featuredVodsWidget = ViewBindings.findChildViewById(rootView, id);
      if (featuredVodsWidget == null) {
        break missingId;
      }

      id = R.id.interviewsWidget;
      VideoCarouselWidget interviewsWidget = ViewBindings.findChildViewById(rootView, id);
      if (interviewsWidget == null) {
        break missingId;
      }

      id = R.id.latestVodsWidget;
      VideoCarouselWidget latestVodsWidget = ViewBindings.findChildViewById(rootView, id);
      if (latestVodsWidget == null) {
        break missingId;
      }

      id = R.id.openingCeremoniesWidget;
      VideoCarouselWidget openingCeremoniesWidget = ViewBindings.findChildViewById(rootView, id);
      if (openingCeremoniesWidget == null) {
        break missingId;
      }

      id = R.id.videoFullReplayCardsWidget;
      VideoCarouselWidget videoFullReplayCardsWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoFullReplayCardsWidget == null) {
        break missingId;
      }

      id = R.id.videoHighlightsCardsWidget;
      VideoCarouselWidget videoHighlightsCardsWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoHighlightsCardsWidget == null) {
        break missingId;
      }

      // The root cannot be found by id, because only descendants are searched, so it is taken by
      // cast; a root of another type throws ClassCastException here.
      NestedScrollView watchOndemand = (NestedScrollView) rootView;

      // Reached only when all eight descendant lookups above succeeded.
      return new FragmentWatchOndemandBinding((NestedScrollView) rootView, dayTimeWidget, featuredArea,
          featuredVodsWidget, interviewsWidget, latestVodsWidget, openingCeremoniesWidget,
          videoFullReplayCardsWidget, videoHighlightsCardsWidget, watchOndemand);
    }
    // Example: if interviewsWidget is absent, the block breaks with id equal to
    // R.id.interviewsWidget, the three lookups after it are skipped, and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
