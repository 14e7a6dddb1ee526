/*
 * Binds the competitor_info layout to typed view fields. inflate builds the tree without attaching
 * it, optionally adds it to the parent, then hands it to bind. bind looks up each required child
 * by id in a fixed order and stops at the first one missing, naming it in a NullPointerException.
 * The root must be a LinearLayout for the casts to succeed.
 */
package com.rentefen.obs.widget_videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rentefen.obs.widget_videoplayer.R;

/**
 * A view binding class.
 */
public final class CompetitorInfoBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout root;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.commonui.competitors.CompetitorWidget competitorWidget;

  @androidx.annotation.NonNull
  public final android.widget.TextView nameText;

  @androidx.annotation.NonNull
  public final android.widget.TextView scoreText;

  @androidx.annotation.NonNull
  public final android.widget.TextView statusText;

  public CompetitorInfoBinding(@androidx.annotation.NonNull android.widget.LinearLayout root,
      @androidx.annotation.NonNull com.rentefen.obs.commonui.competitors.CompetitorWidget competitorWidget,
      @androidx.annotation.NonNull android.widget.TextView nameText,
      @androidx.annotation.NonNull android.widget.TextView scoreText,
      @androidx.annotation.NonNull android.widget.LinearLayout rootLayout,
      @androidx.annotation.NonNull android.widget.TextView statusText) {
    this.root = root;
    this.competitorWidget = competitorWidget;
    this.nameText = nameText;
    this.scoreText = scoreText;
    this.statusText = statusText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static CompetitorInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while leaving the adding to the step below,
    // so the view is added at most once.
    android.view.View root = inflater.inflate(R.layout.competitor_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CompetitorInfoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id keeps the last id tried, so after a break it identifies the missing child.
    int id;
    missingId: {
      id = R.id.competitorWidget;
      // findChildViewById returns null when no child carries the id; a child of the wrong type
      // instead fails the assignment with ClassCastException.
      com.rentefen.obs.commonui.competitors.CompetitorWidget competitorWidget = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (competitorWidget == null) {
        break missingId;
      }

      id = R.id.nameText;
      android.widget.TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.labelText;
      // scoreText is filled from the child whose id is labelText.
      android.widget.TextView scoreText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) rootView;

      id = R.id.statusText;
      android.widget.TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new CompetitorInfoBinding((android.widget.LinearLayout) rootView, competitorWidget,
          nameText, scoreText, rootLayout, statusText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
