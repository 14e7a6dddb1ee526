/*
 * Finds and holds the views of the country detail screen: a header, the medal count, athlete,
 * info, video and photo widgets, and the pull-to-refresh layout. inflate creates the layout and
 * passes its root to bind, which looks up ten children by id one after another and throws on the
 * first one absent, naming it. Here the root is a CoordinatorLayout and the refresh layout is an
 * ordinary child, so it must be found by id like the others.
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
import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.widget_athletes.ui.AthletesListPreviewWidget;
import com.rentefen.obs.widget_countries.ui.detail.CountryDetailPageHeader;
import com.rentefen.obs.widget_medals.ui.countrydetails.CountryDetailsMedalCountPreviewWidget;
import com.rentefen.obs.widget_photos.ui.PhotoGalleryCarousel;
import com.rentefen.obs.widget_videos.livevideolist.LiveVideosWidget;
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget;

import tv.obs.ovp.bei.R;

public final class FragmentCountryDetailBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Found by bind under the id countriesAthletesListPreviewWidget, not under a name matching
     * this field.
     */
    @NonNull
    public final AthletesListPreviewWidget athletesListPreviewWidget;

    @NonNull
    public final CountryDetailPageHeader countryDetailPageHeader;

    @NonNull
    public final CountryDetailsMedalCountPreviewWidget countryMedalcountPreviewWidget;

    @NonNull
    public final DetailInfoWidget detailInfoWidget;

    @NonNull
    public final VideoCarouselWidget latestHighlightsVodsWidget;

    @NonNull
    public final LiveVideosWidget liveVideosWidget;

    @NonNull
    public final PhotoGalleryCarousel photoGalleryCarousel;

    /**
     * Arguments come in the same order bind looks the views up, so each found view lines up with
     * its parameter.
     */
    public FragmentCountryDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AthletesListPreviewWidget athletesListPreviewWidget,
            @NonNull CountryDetailPageHeader countryDetailPageHeader,
            @NonNull NestedScrollView countryDetailScrollView,
            @NonNull CountryDetailsMedalCountPreviewWidget countryMedalcountPreviewWidget,
            @NonNull DetailInfoWidget detailInfoWidget,
            @NonNull VideoCarouselWidget latestHighlightsVodsWidget,
            @NonNull LiveVideosWidget liveVideosWidget, @NonNull CustomProgressBar liveVideosWidgetProgress,
            @NonNull PhotoGalleryCarousel photoGalleryCarousel,
            @NonNull SimplePullToRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.athletesListPreviewWidget = athletesListPreviewWidget;
        this.countryDetailPageHeader = countryDetailPageHeader;
        this.countryMedalcountPreviewWidget = countryMedalcountPreviewWidget;
        this.detailInfoWidget = detailInfoWidget;
        this.latestHighlightsVodsWidget = latestHighlightsVodsWidget;
        this.liveVideosWidget = liveVideosWidget;
        this.photoGalleryCarousel = photoGalleryCarousel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCountryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false makes inflate return the new layout itself, as bind expects,
        // while parent still supplies its layout params; attaching happens separately.
        View root = inflater.inflate(R.layout.fragment_country_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCountryDetailBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. The break out of the labelled block
        // leaves it there, which is how the error message knows which view was missing.
        int id;
        missingId: {
            // Lookups go through ViewBindings.findChildViewById, which searches below rootView;
            // the first null result breaks out.
            id = R.id.countriesAthletesListPreviewWidget;
            AthletesListPreviewWidget countriesAthletesListPreviewWidget = ViewBindings.findChildViewById(rootView, id);
            if (countriesAthletesListPreviewWidget == null) {
                break missingId;
            }

            id = R.id.countryDetailPageHeader;
            CountryDetailPageHeader countryDetailPageHeader = ViewBindings.findChildViewById(rootView, id);
            if (countryDetailPageHeader == null) {
                break missingId;
            }

            // The scroll view is required like the widgets: if the layout lacks it, binding fails
            // here.
            id = R.id.countryDetailScrollView;
            NestedScrollView countryDetailScrollView = ViewBindings.findChildViewById(rootView, id);
            if (countryDetailScrollView == null) {
                break missingId;
            }

            id = R.id.countryMedalcountPreviewWidget;
            CountryDetailsMedalCountPreviewWidget countryMedalcountPreviewWidget = ViewBindings.findChildViewById(rootView, id);
            if (countryMedalcountPreviewWidget == null) {
                break missingId;
            }

            id = R.id.detailInfoWidget;
            DetailInfoWidget detailInfoWidget = ViewBindings.findChildViewById(rootView, id);
            if (detailInfoWidget == null) {
                break missingId;
            }

            id = R.id.latestHighlightsVodsWidget;
            VideoCarouselWidget latestHighlightsVodsWidget = ViewBindings.findChildViewById(rootView, id);
            if (latestHighlightsVodsWidget == null) {
                break missingId;
            }

            id = R.id.liveVideosWidget;
            LiveVideosWidget liveVideosWidget = ViewBindings.findChildViewById(rootView, id);
            if (liveVideosWidget == null) {
                break missingId;
            }

            // The progress bar id is looked up after the live videos widget, so a layout missing
            // both reports liveVideosWidget.
            id = R.id.liveVideosWidgetProgress;
            CustomProgressBar liveVideosWidgetProgress = ViewBindings.findChildViewById(rootView, id);
            if (liveVideosWidgetProgress == null) {
                break missingId;
            }

            id = R.id.photoGalleryCarousel;
            PhotoGalleryCarousel photoGalleryCarousel = ViewBindings.findChildViewById(rootView, id);
            if (photoGalleryCarousel == null) {
                break missingId;
            }

            // The refresh layout is a descendant found by id here, not the root, so it counts as a
            // required view.
            id = R.id.swipeRefreshLayout;
            SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Every lookup has passed. The root is cast to CoordinatorLayout, which throws
            // ClassCastException if the layout's top view is of another type.
            return new FragmentCountryDetailBinding((CoordinatorLayout) rootView, countriesAthletesListPreviewWidget,
                    countryDetailPageHeader, countryDetailScrollView, countryMedalcountPreviewWidget, detailInfoWidget,
                    latestHighlightsVodsWidget, liveVideosWidget, liveVideosWidgetProgress, photoGalleryCarousel,
                    swipeRefreshLayout);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
