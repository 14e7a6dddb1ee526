/*
 * Binds an already inflated ConstraintLayout root that must contain a MultiLanguageTextView with
 * id overlayText and a view with id overlayView. There is no inflate method, so callers pass a
 * finished tree to bind, which throws a NullPointerException naming the first missing id.
 */
package com.rentefen.obs.widget_videoplayer.databinding;

import com.rentefen.obs.widget_videoplayer.R;

/**
 * A view binding class.
 */
public final class TextOverlayBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView titleText;

  @androidx.annotation.NonNull
  public final android.view.View overlayView;

  public TextOverlayBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @androidx.annotation.NonNull com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView titleText,
      @androidx.annotation.NonNull android.view.View overlayView) {
    this.root = root;
    this.titleText = titleText;
    this.overlayView = overlayView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static TextOverlayBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // The titleText field is filled from the child with id overlayText.
      id = R.id.overlayText;
      com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Checked only after overlayText was found, so if both are missing the error names
      // overlayText.
      id = R.id.overlayView;
      android.view.View overlayView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new TextOverlayBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, titleText,
          overlayView);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
