/*
 * Wraps a view that is itself the header widget and exposes it both as the root and as
 * headerWidget; bind casts the given view instead of searching for children.
 */
package com.rentefen.obs.widget_athletes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentefen.obs.widget_athletes.ui.detailsheader.AthletesHeaderWidget;

public final class AthletesHeaderWidgetBinding implements ViewBinding {
  @NonNull
  public final AthletesHeaderWidget rootView;

  @NonNull
  public final AthletesHeaderWidget headerWidget;

  public AthletesHeaderWidgetBinding(@NonNull AthletesHeaderWidget rootView,
      @NonNull AthletesHeaderWidget headerWidget) {
    this.rootView = rootView;
    this.headerWidget = headerWidget;
  }

  @Override
  @NonNull
  public AthletesHeaderWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static AthletesHeaderWidgetBinding bind(@NonNull View rootView) {
    // A null root is rejected here because the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same object; a view of another type throws ClassCastException.
    AthletesHeaderWidget headerWidget = (AthletesHeaderWidget) rootView;

    return new AthletesHeaderWidgetBinding((AthletesHeaderWidget) rootView, headerWidget);
  }
}
