/*
 * Gives typed access to the views of a header layout whose root is a ConstraintLayout. The static
 * bind takes an already inflated root, finds six required children beneath it in a fixed order and
 * hands them to the constructor, which keeps the root plus four of those views as final fields. A
 * missing child or a root of another type makes bind throw rather than return a partial binding.
 */
package com.rentefen.obs.widget_athletes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_athletes.R;

public final class AthletesHeaderContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View itemSeparator;

  public AthletesHeaderContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView logoImage, @NonNull TextView subtitleText, @NonNull ImageView imageView,
      @NonNull Guideline guideline, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    // The separator field holds the view found under the headerDivider id.
    this.itemSeparator = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AthletesHeaderContentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // child that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // when every child was found.
      return new AthletesHeaderContentBinding((ConstraintLayout) rootView, titleText, logoImage,
          subtitleText, imageView, guideline, divider);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing divider
    // is reported with id/headerDivider in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
