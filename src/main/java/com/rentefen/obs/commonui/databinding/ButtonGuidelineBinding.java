/*
 * Gives callers typed references to the views of one inflated ConstraintLayout, so they need no
 * lookups of their own. The static bind method searches the root's descendants for eight ids in a
 * fixed order. It builds the binding only when every lookup returns a view; otherwise it throws,
 * naming the first id that was not found. getRoot returns the same root object passed to bind, and
 * the public fields are final, so each binding stays tied to that one view tree.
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
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;

public final class ButtonGuidelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MultiLanguageButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView footerText;

  /**
   * The argument order follows the lookup order in bind, so a view added to the layout needs a
   * matching parameter here and in the call at the end of bind.
   */
  public ButtonGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout buttonGuidelineLayout,
      @NonNull MultiLanguageButton actionButton, @NonNull Guideline endGuideline,
      @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView priceText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGuidelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so when a null result leaves the block, id still holds
    // that view's resource id for the error message below.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonGuidelineLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuidelineLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MultiLanguageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The titleText field is filled from the view whose layout id is headerText, so the two
      // names must stay paired when either one changes.
      id = R.id.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed; the cast throws
      // ClassCastException if the root is a ViewGroup but not a ConstraintLayout.
      return new ButtonGuidelineBinding((ConstraintLayout) rootView, backgroundImage,
          buttonGuidelineLayout, actionButton, endGuideline, titleText, descriptionText, priceText,
          footerText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // footer shows up in the message as an id name ending in footerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
