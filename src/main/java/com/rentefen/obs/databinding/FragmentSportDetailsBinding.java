/*
 * Inflates or binds the sport details screen and exposes its ten content views: a header, an info
 * widget, live and highlight video widgets, an explanation widget, athletes and medals previews, a
 * photo carousel, a results button and the scroll view. inflate creates the tree from
 * R.layout.fragment_sport_details and hands it to bind. bind searches eleven ids in a fixed order,
 * including the pull-to-refresh layout, and returns a binding only when all of them are found. The
 * first missing id is named in a NullPointerException, and a root that is not a CoordinatorLayout
 * fails the cast with ClassCastException.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;
import com.rentefen.obs.commonui.detailinfowidget.DetailInfoWidget;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.widget_athletes.ui.AthletesListPreviewWidget;
import com.rentefen.obs.widget_medals.ui.countries.MedalsByCountryPreviewWidget;
import com.rentefen.obs.widget_photos.ui.PhotoGalleryCarousel;
import com.rentefen.obs.widget_sports.ui.sport_details.SportExplanationVODWidget;
import com.rentefen.obs.widget_sports.ui.sport_details.SportsDetailsHeader;
import com.rentefen.obs.widget_videos.livevideolist.LiveVideosWidget;
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget;

import tv.obs.ovp.bei.R;

public final class FragmentSportDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MedalsByCountryPreviewWidget countriesMedalcountPreviewWidget;

  @NonNull
  public final DetailInfoWidget detailInfoWidget;

  @NonNull
  public final VideoCarouselWidget latestSportsHighlightsVodsWidget;

  @NonNull
  public final PhotoGalleryCarousel photoGalleryCarousel;

  @NonNull
  public final AthletesListPreviewWidget sportAthletesPreviewWidget;

  @NonNull
  public final LiveVideosWidget sportDetailsLiveVideosWidget;

  @NonNull
  public final MultiLanguageButton sportDetailsResultsButton;

  @NonNull
  public final NestedScrollView sportDetailsScrollView;

  @NonNull
  public final SportExplanationVODWidget sportExplanationWidget;

  @NonNull
  public final SportsDetailsHeader sportsDetailsHeader;

  /**
   * bind calls this only after all eleven lookups have succeeded. It stores the ten exposed views
   * in their matching fields.
   */
  public FragmentSportDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MedalsByCountryPreviewWidget countriesMedalcountPreviewWidget,
      @NonNull DetailInfoWidget detailInfoWidget,
      @NonNull VideoCarouselWidget latestSportsHighlightsVodsWidget,
      @NonNull PhotoGalleryCarousel photoGalleryCarousel,
      @NonNull AthletesListPreviewWidget sportAthletesPreviewWidget,
      @NonNull LiveVideosWidget sportDetailsLiveVideosWidget,
      @NonNull MultiLanguageButton sportDetailsResultsButton,
      @NonNull NestedScrollView sportDetailsScrollView,
      @NonNull SportExplanationVODWidget sportExplanationWidget,
      @NonNull SportsDetailsHeader sportsDetailsHeader,
      @NonNull SimplePullToRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.countriesMedalcountPreviewWidget = countriesMedalcountPreviewWidget;
    this.detailInfoWidget = detailInfoWidget;
    this.latestSportsHighlightsVodsWidget = latestSportsHighlightsVodsWidget;
    this.photoGalleryCarousel = photoGalleryCarousel;
    this.sportAthletesPreviewWidget = sportAthletesPreviewWidget;
    this.sportDetailsLiveVideosWidget = sportDetailsLiveVideosWidget;
    this.sportDetailsResultsButton = sportDetailsResultsButton;
    this.sportDetailsScrollView = sportDetailsScrollView;
    this.sportExplanationWidget = sportExplanationWidget;
    this.sportsDetailsHeader = sportsDetailsHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the CoordinatorLayout root that bind
    // casts; passing true to inflate with a parent would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_sport_details, parent, false);
    // If attachToParent is true and the parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the given root, which can come from inflate or from a view the caller already
   * inflated from this layout; nothing is attached or detached here.
   */
  @NonNull
  public static FragmentSportDetailsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Lookups run top to bottom, and each one assigns id before searching, so a failed search
      // leaves the right id for the error message.
      id = R.id.countriesMedalcountPreviewWidget;
      MedalsByCountryPreviewWidget countriesMedalcountPreviewWidget = ViewBindings.findChildViewById(rootView, id);
      if (countriesMedalcountPreviewWidget == null) {
        break missingId;
      }

      // The id here is detailInfoWidgetSportDetails while the field is detailInfoWidget, so a
      // missing-view error for this widget names detailInfoWidgetSportDetails.
      id = R.id.detailInfoWidgetSportDetails;
      DetailInfoWidget detailInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoWidget == null) {
        break missingId;
      }

      id = R.id.latestSportsHighlightsVodsWidget;
      VideoCarouselWidget latestSportsHighlightsVodsWidget = ViewBindings.findChildViewById(rootView, id);
      if (latestSportsHighlightsVodsWidget == null) {
        break missingId;
      }

      id = R.id.photoGalleryCarousel;
      PhotoGalleryCarousel photoGalleryCarousel = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryCarousel == null) {
        break missingId;
      }

      id = R.id.sportAthletesPreviewWidget;
      AthletesListPreviewWidget sportAthletesPreviewWidget = ViewBindings.findChildViewById(rootView, id);
      if (sportAthletesPreviewWidget == null) {
        break missingId;
      }

      id = R.id.sportDetailsLiveVideosWidget;
      LiveVideosWidget sportDetailsLiveVideosWidget = ViewBindings.findChildViewById(rootView, id);
      if (sportDetailsLiveVideosWidget == null) {
        break missingId;
      }

      id = R.id.sportDetailsResultsButton;
      MultiLanguageButton sportDetailsResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (sportDetailsResultsButton == null) {
        break missingId;
      }

      // The scroll view is searched among the root's descendants like every other view here, so it
      // may sit at any depth under the CoordinatorLayout.
      id = R.id.sportDetailsScrollView;
      NestedScrollView sportDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sportDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.sportExplanationWidget;
      SportExplanationVODWidget sportExplanationWidget = ViewBindings.findChildViewById(rootView, id);
      if (sportExplanationWidget == null) {
        break missingId;
      }

      id = R.id.sportsDetailsHeader;
      SportsDetailsHeader sportsDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportsDetailsHeader == null) {
        break missingId;
      }

      // Checked last, so if both this layout and sportsDetailsHeader are absent, the header is the
      // one reported.
      id = R.id.swipeRefreshLayout;
      SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException for any other root type, even
      // after all eleven lookups have succeeded.
      return new FragmentSportDetailsBinding((CoordinatorLayout) rootView,
          countriesMedalcountPreviewWidget, detailInfoWidget, latestSportsHighlightsVodsWidget,
          photoGalleryCarousel, sportAthletesPreviewWidget, sportDetailsLiveVideosWidget,
          sportDetailsResultsButton, sportDetailsScrollView, sportExplanationWidget,
          sportsDetailsHeader, swipeRefreshLayout);
    }
    // getResourceName gives the full name, for example package:id/sportExplanationWidget when only
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
