/*
 * Binds an already-inflated filter buttons view and exposes its apply button. bind also requires
 * the separator view to be present, and the root must be a ConstraintLayout.
 */
package com.rentefen.obs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;

import tv.obs.ovp.bei.R;

public final class FilterButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiLanguageButton applyFiltersButton;

  public FilterButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiLanguageButton applyFiltersButton, @NonNull View filterSeparator) {
    this.rootView = rootView;
    this.applyFiltersButton = applyFiltersButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterButtonsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.applyFiltersButton;
      MultiLanguageButton applyFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersButton == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any kind with this id satisfies the check.
      id = R.id.filter_separator;
      View filterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (filterSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException before
      // the binding exists.
      return new FilterButtonsBinding((ConstraintLayout) rootView, applyFiltersButton,
          filterSeparator);
    }
    // id holds the first lookup that failed, for example filter_separator when the apply button
    // was found but the separator was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
