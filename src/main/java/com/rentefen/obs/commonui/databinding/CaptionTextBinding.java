/*
 * Binds a caption layout under a ConstraintLayout root. bind requires a divider and a caption text
 * among the root's descendants, in that order, and exposes the root and the caption text. A
 * missing view ends the search at once and raises an exception naming that view.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;

public final class CaptionTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  public CaptionTextBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The divider is looked up first, so if both views are missing, the error names the divider.
      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; the lookups above search only its descendants,
      // never the root.
      return new CaptionTextBinding((ConstraintLayout) rootView, dividerView, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
