/*
 * Binds an already-inflated search filter view and exposes its single multi-language edit text.
 * bind throws NullPointerException if that edit text is not a descendant of the given root, and
 * ClassCastException if the root is not a ConstraintLayout.
 */
package com.rentefen.obs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageEditText;

import tv.obs.ovp.bei.R;

public final class FilterSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiLanguageEditText filterSearchEditText;

  public FilterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiLanguageEditText filterSearchEditText) {
    this.rootView = rootView;
    this.filterSearchEditText = filterSearchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSearchBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.filterSearchEditText;
      // findChildViewById searches only below the root, so a root that itself carries this id does
      // not count as a match.
      MultiLanguageEditText filterSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchEditText == null) {
        break missingId;
      }

      return new FilterSearchBinding((ConstraintLayout) rootView, filterSearchEditText);
    }
    // There is only one lookup, so id here is always filterSearchEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
