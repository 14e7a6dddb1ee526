/*
 * Binds a label and value pair of MultiLanguageTextView views, with an info icon, under a
 * ConstraintLayout root. bind requires three descendant ids and passes the root twice, as rootView
 * and as container, so both fields refer to one view. A missing id ends the lookup and throws an
 * exception with that id's resource name.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class MultiLanguageTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind supplies the root for both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MultiLanguageTextView labelText;

  @NonNull
  public final MultiLanguageTextView valueText;

  public MultiLanguageTextPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoIcon, @NonNull ConstraintLayout container,
      @NonNull MultiLanguageTextView labelText, @NonNull MultiLanguageTextView valueText) {
    this.rootView = rootView;
    this.container = container;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLanguageTextPairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The info icon is looked up first and must exist for bind to succeed.
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // Because the cast comes after the icon lookup, a ViewGroup root that is not a
      // ConstraintLayout throws ClassCastException before labelText is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.labelText;
      MultiLanguageTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      MultiLanguageTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new MultiLanguageTextPairBinding((ConstraintLayout) rootView, infoIcon, container,
          labelText, valueText);
    }
    // id names the first of infoIcon, labelText or valueText that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
