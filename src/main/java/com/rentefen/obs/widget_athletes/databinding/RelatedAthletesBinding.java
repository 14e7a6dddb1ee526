/*
 * Binds a ConstraintLayout root that contains a RelatedAthleteListWidget and gives typed access to
 * that child through relatedList. There is no inflate method here, so callers pass an already
 * inflated root to bind, which throws if the child is absent.
 */
package com.rentefen.obs.widget_athletes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_athletes.R;
import com.rentefen.obs.widget_athletes.ui.relatedathletelist.RelatedAthleteListWidget;

public final class RelatedAthletesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelatedAthleteListWidget relatedList;

  public RelatedAthletesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelatedAthleteListWidget relatedList) {
    this.rootView = rootView;
    this.relatedList = relatedList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedAthletesBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.relatedList;
      // findChildViewById searches beneath the root, and its generic result is checked on
      // assignment, so a child with this id but another type fails with ClassCastException.
      RelatedAthleteListWidget relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      return new RelatedAthletesBinding((ConstraintLayout) rootView, relatedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
