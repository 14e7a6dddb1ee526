/*
 * Binds the watch-list layout, whose root is a NestedScrollView. bind resolves six children by id
 * in order and throws a NullPointerException naming the first id that yields null. inflate builds
 * the tree and funnels into bind. The root is stored as rootView together with five of the found
 * views as public fields.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.daytime.DayTimeWidget;
import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.widget_videos.livevideolist.LiveVideosWidget;

import tv.obs.ovp.bei.R;

public final class FragmentWatchListBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the passed view to NestedScrollView, so the layout's top
   * element must be one.
   */
  public final NestedScrollView rootView;

  public final DayTimeWidget dayTimeWidget;

  public final View featuredArea;

  public final RecyclerView featuredVideoCarousel;

  public final LiveVideosWidget liveVideosWidget;

  public final CustomProgressBar progress;

  public FragmentWatchListBinding(@NonNull NestedScrollView rootView,
      @NonNull DayTimeWidget dayTimeWidget, @NonNull View featuredArea,
      @NonNull RecyclerView featuredVideoCarousel, @NonNull LiveVideosWidget liveVideosWidget,
      @NonNull CustomProgressBar progress, @NonNull ConstraintLayout footerAreaLayout,
      @NonNull NestedScrollView rootView_) {
    this.rootView = rootView;
    this.dayTimeWidget = dayTimeWidget;
    this.featuredArea = featuredArea;
    this.featuredVideoCarousel = featuredVideoCarousel;
    this.liveVideosWidget = liveVideosWidget;
    this.progress = progress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the inflated scroll view rather than parent. bind
    // needs that view for its cast.
    View root = inflater.inflate(R.layout.fragment_watch_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id pointing at that view. If both progress and featuredArea
    // are missing, featuredArea is reported because it is checked first.
    missingId: {
      id = R.id.dayTimeWidget;
      DayTimeWidget dayTimeWidget = ViewBindings.findChildViewById(rootView, id);
      if (dayTimeWidget == null) {
        break missingId;
      }

      id = R.id.featuredArea;
      View featuredArea = ViewBindings.findChildViewById(rootView, id);
      if (featuredArea == null) {
        break missingId;
      }

      id = R.id.featuredVideoCarousel;
      RecyclerView featuredVideoCarousel = ViewBindings.findChildViewById(rootView, id);
      if (featuredVideoCarousel == null) {
        break missingId;
      }

      id = R.id.liveVideosWidget;
      LiveVideosWidget liveVideosWidget = ViewBindings.findChildViewById(rootView, id);
      if (liveVideosWidget == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // R.id.rootView identifies a ConstraintLayout below the scroll view, not the root itself.
      // The local is named rootView_ so it does not clash with the method parameter rootView.
      id = R.id.rootView;
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The real root, cast once and passed twice to the constructor: as its first argument and as
      // its last.
      NestedScrollView rootView_0 = (NestedScrollView) rootView;

      // The ConstraintLayout found under R.id.rootView fills the footerAreaLayout position.
      // rootView_0 fills both the first and final slots.
      return new FragmentWatchListBinding(rootView_0, dayTimeWidget, featuredArea,
          featuredVideoCarousel, liveVideosWidget, progress, rootView_, rootView_0);
    }
    // id still holds the failing value here, and getResourceName converts it into the resource
    // name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
