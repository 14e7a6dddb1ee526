/*
 * Binds an already-inflated filter status row whose root is a LinearLayout, and exposes a status
 * text and a clear-all text. bind resolves clearAllTextView first and filterStatusTextView second,
 * and builds the binding only when both are present. The first one that is absent is named in the
 * NullPointerException.
 */
package com.rentefen.obs.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

import tv.obs.ovp.bei.R;

public final class FilterStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MultiLanguageTextView clearAllTextView;

  @NonNull
  public final MultiLanguageTextView filterStatusTextView;

  public FilterStatusBinding(@NonNull LinearLayout rootView,
      @NonNull MultiLanguageTextView clearAllTextView,
      @NonNull MultiLanguageTextView filterStatusTextView) {
    this.rootView = rootView;
    this.clearAllTextView = clearAllTextView;
    this.filterStatusTextView = filterStatusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterStatusBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.clearAllTextView;
      MultiLanguageTextView clearAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearAllTextView == null) {
        break missingId;
      }

      id = R.id.filterStatusTextView;
      MultiLanguageTextView filterStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusTextView == null) {
        break missingId;
      }

      // Any root layout type other than LinearLayout throws ClassCastException at this cast.
      return new FilterStatusBinding((LinearLayout) rootView, clearAllTextView,
          filterStatusTextView);
    }
    // If both views are missing, only clearAllTextView is reported, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
