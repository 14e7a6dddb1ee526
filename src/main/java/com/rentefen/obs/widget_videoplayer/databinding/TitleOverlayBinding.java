/*
 * Binds an already inflated ConstraintLayout root that must contain a MultiLanguageTextView with
 * id overlayText; bind is the only factory, and a missing child produces a NullPointerException
 * naming overlayText.
 */
package com.rentefen.obs.widget_videoplayer.databinding;

import com.rentefen.obs.widget_videoplayer.R;

/**
 * A view binding class.
 */
public final class TitleOverlayBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView titleText;

  public TitleOverlayBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @androidx.annotation.NonNull com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static TitleOverlayBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // Uses the same overlayText id as TextOverlayBinding but does not require overlayView, so
      // this binding also succeeds on a tree built for that class.
      id = R.id.overlayText;
      com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; reached only after
      // overlayText was found.
      return new TitleOverlayBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          titleText);
    }
    // getResourceName converts the stored id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
