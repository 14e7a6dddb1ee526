/*
 * Binds the video-archive layout, whose root ConstraintLayout is also handed to the constructor as
 * videoContentOverview. bind looks up each required child by id in a fixed order. appbar and
 * videosPreviewList are found as plain views and wrapped through the bind methods of their own
 * binding classes. The first null lookup ends the labeled block and throws a NullPointerException
 * naming that id. Otherwise the constructor receives the root, the two nested bindings and the
 * remaining views, and keeps the root plus four views as public fields.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;
import com.rentefen.obs.commonui.databinding.AppBarLayoutBinding;
import com.rentefen.obs.commonui.filter.FilterButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.commonui.search.CustomSearchBar;
import com.rentefen.obs.commonui.search.TagViewGroup;
import com.rentefen.obs.widget_videoplayer.databinding.RecyclerViewBinding;

import tv.obs.ovp.bei.R;

public final class FragmentVideoArchiveBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  public final ConstraintLayout rootView;

  public final MultiLanguageTextView emptyList;

  public final FilterButton filterHeader;

  public final AppBarLayout overviewAppBar;

  public final TagViewGroup tagGroup;

  public FragmentVideoArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayoutBinding appbar,
      @NonNull MultiLanguageTextView emptyList, @NonNull Guideline endMargingGuideline,
      @NonNull FilterButton filterHeader, @NonNull AppBarLayout overviewAppBar,
      @NonNull CollapsingToolbarLayout overviewCollapsingToolbarLayout,
      @NonNull MultiLanguageTextView resultsCountLabel,
      @NonNull MultiLanguageTextView screenDescription,
      @NonNull MultiLanguageTextView screenTitle, @NonNull Guideline startMargingGuideline,
      @NonNull SimplePullToRefreshLayout swipeRefreshLayout, @NonNull TagViewGroup tagGroup,
      @NonNull ConstraintLayout videoContentOverview,
      @NonNull CustomSearchBar videoArchiveSearchField,
      @NonNull RecyclerViewBinding videosPreviewList) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.filterHeader = filterHeader;
    this.overviewAppBar = overviewAppBar;
    this.tagGroup = tagGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the inflated root rather than parent. bind needs
    // that root to run its lookups and casts.
    View root = inflater.inflate(R.layout.fragment_video_archive, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoArchiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block with id naming that lookup. Because the
    // order is fixed, a layout missing both emptyList and tagGroup is reported as missing
    // emptyList.
    missingId: {
      id = R.id.appbar;
      // Found as a plain View because its contents are bound as a whole by AppBarLayoutBinding on
      // the next lines.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. Its
      // result, not the raw view, is what the constructor gets.
      AppBarLayoutBinding binding_appbar = AppBarLayoutBinding.bind(appbar);
      id = R.id.emptyList;
      MultiLanguageTextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.end_marging_guideline;
      Guideline endMargingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endMargingGuideline == null) {
        break missingId;
      }

      // The FilterButton is registered as R.id.filtervideos_header but is passed on and stored as
      // filterHeader.
      id = R.id.filtervideos_header;
      FilterButton filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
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

      id = R.id.resultsCountLabel;
      MultiLanguageTextView resultsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultsCountLabel == null) {
        break missingId;
      }

      id = R.id.screenDescription;
      MultiLanguageTextView screenDescription = ViewBindings.findChildViewById(rootView, id);
      if (screenDescription == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      MultiLanguageTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.start_marging_guideline;
      Guideline startMargingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startMargingGuideline == null) {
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

      // The root itself serves as videoContentOverview, so no lookup is made and id is not updated
      // here. id is reassigned on the next lookup before any break, so this step never affects the
      // error message.
      ConstraintLayout videoContentOverview = (ConstraintLayout) rootView;

      id = R.id.videoArchiveSearchField;
      CustomSearchBar videoArchiveSearchField = ViewBindings.findChildViewById(rootView, id);
      if (videoArchiveSearchField == null) {
        break missingId;
      }

      id = R.id.videosPreviewList;
      // Like appbar, this is fetched as a plain View and then wrapped by RecyclerViewBinding after
      // the null check.
      View videosPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (videosPreviewList == null) {
        break missingId;
      }
      RecyclerViewBinding binding_videosPreviewList = RecyclerViewBinding.bind(videosPreviewList);

      // Reached only when every lookup succeeded. The root cast here yields the same object passed
      // as videoContentOverview.
      return new FragmentVideoArchiveBinding((ConstraintLayout) rootView, binding_appbar, emptyList,
          endMargingGuideline, filterHeader, overviewAppBar, overviewCollapsingToolbarLayout,
          resultsCountLabel, screenDescription, screenTitle, startMargingGuideline,
          swipeRefreshLayout, tagGroup, videoContentOverview, videoArchiveSearchField,
          binding_videosPreviewList);
    }
    // id still holds the failing lookup's value. getResourceName converts it into the full
    // resource name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
