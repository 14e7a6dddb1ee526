/*
 * Binds a medals card laid out against guidelines in a ConstraintLayout: a background, a
 * MedalsWidget, title and subtitle texts, an icon, a value text and an arrow. bind walks nine
 * descendant ids in a fixed order, then reuses the root as the final layout argument. It
 * constructs the binding only when all nine are found. The binding exposes the root and six
 * content views; a missing id stops the walk and throws with its resource name.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.medals.MedalsWidget;

public final class MedalsGuidelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MedalsWidget medals;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * The views found under leftGuideline and rightGuideline arrive here as guideline2 and
   * guideline3, and root is the same object as rootView.
   */
  public MedalsGuidelineBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull MedalsWidget medals, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull ImageView iconView, @NonNull TextView valueView, @NonNull ImageView arrowIcon,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.medals = medals;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalsGuidelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The background is checked first, so a layout that lacks it and other views reports
      // backgroundView.
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.medals;
      MedalsWidget medals = ViewBindings.findChildViewById(rootView, id);
      if (medals == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Each lookup result is cast to its declared type on assignment, so a non-Guideline view
      // with this id throws ClassCastException instead of producing the missing-view message.
      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // No lookup is done here; the root is reused as the last constructor argument.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new MedalsGuidelineBinding((ConstraintLayout) rootView, backgroundView, medals, titleView,
          subtitleView, iconView, valueView, arrowIcon, leftGuideline, rightGuideline, root);
    }
    // For example, a layout without rightGuideline passes the first eight lookups and then reports
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
