/*
 * Wraps a layout whose root is itself a DetailInfoWidget, so bind needs no child lookup and no
 * required view can be missing.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentefen.obs.commonui.detailinfowidget.DetailInfoWidget;

public final class DetailInfoWidgetBinding implements ViewBinding {
  @NonNull
  public final DetailInfoWidget rootView;

  @NonNull
  public final DetailInfoWidget detailWidget;

  public DetailInfoWidgetBinding(@NonNull DetailInfoWidget rootView,
      @NonNull DetailInfoWidget detailWidget) {
    this.rootView = rootView;
    this.detailWidget = detailWidget;
  }

  @Override
  @NonNull
  public DetailInfoWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailInfoWidgetBinding bind(@NonNull View rootView) {
    // A null root fails here with a named exception rather than being stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // detailWidget and rootView end up as the same object; a root of any other class throws
    // ClassCastException at this cast.
    DetailInfoWidget detailWidget = (DetailInfoWidget) rootView;

    return new DetailInfoWidgetBinding((DetailInfoWidget) rootView, detailWidget);
  }
}
