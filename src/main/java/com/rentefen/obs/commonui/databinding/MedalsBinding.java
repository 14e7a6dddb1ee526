/*
 * Binds a ConstraintLayout that holds a medals widget; bind requires two descendant ids and
 * exposes the root and the MedalsWidget.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.medals.MedalsWidget;

public final class MedalsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MedalsWidget medalsWidget;

  public MedalsBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull MedalsWidget medalsWidget) {
    this.rootView = rootView;
    this.medalsWidget = medalsWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The view passed as dividerView comes from the container id, so that id, on a view of any
      // class, is what the layout must contain.
      id = R.id.container;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.medalsWidget;
      MedalsWidget medalsWidget = ViewBindings.findChildViewById(rootView, id);
      if (medalsWidget == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new MedalsBinding((ConstraintLayout) rootView, dividerView, medalsWidget);
    }
    // id is the last one assigned before the break, either R.id.container or R.id.medalsWidget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
