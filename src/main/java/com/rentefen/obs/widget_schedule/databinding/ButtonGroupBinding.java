/*
 * Wraps an inflated button-group view tree in a ViewBinding, holding typed references to its root
 * and three buttons. The static bind method looks up each required child by id in a fixed order
 * and passes them to the constructor. The first child it cannot find stops the lookup and becomes
 * an exception naming that id.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.widget_schedule.R;

public final class ButtonGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout additionalCta;

  public final MultiLanguageButton highlightButton;

  public final MultiLanguageButton replayButton;

  public final MultiLanguageButton resultAdditionalCtaButton;

  /**
   * Fields are filled by position, not by name: leftButton becomes highlightButton, middleButton
   * becomes replayButton and rightButton becomes resultAdditionalCtaButton.
   */
  public ButtonGroupBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      Guideline guideline, MultiLanguageButton leftButton, MultiLanguageButton middleButton,
      MultiLanguageButton rightButton) {
    this.rootView = rootView;
    this.additionalCta = contentLayout;
    this.highlightButton = leftButton;
    this.replayButton = middleButton;
    this.resultAdditionalCtaButton = rightButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonGroupBinding bind(View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException even when every child exists.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.leftButton;
      MultiLanguageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.middleButton;
      MultiLanguageButton middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      MultiLanguageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new ButtonGroupBinding(contentLayout, contentLayout, guideline, leftButton,
          middleButton, rightButton);
    }
    // id still holds the last id tried, so if only middleButton is absent the message names the
    // middleButton resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
