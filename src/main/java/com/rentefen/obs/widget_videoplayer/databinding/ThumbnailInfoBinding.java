/*
 * Binds the thumbnail_info layout, a LinearLayout root with one ImageView and two TextViews.
 * inflate builds the tree unattached, optionally adds it to parent and calls bind. bind looks up
 * the three children in order and throws a NullPointerException naming the first missing id.
 */
package com.rentefen.obs.widget_videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rentefen.obs.widget_videoplayer.R;

/**
 * A view binding class.
 */
public final class ThumbnailInfoBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout root;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconImage;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;

  public ThumbnailInfoBinding(@androidx.annotation.NonNull android.widget.LinearLayout root,
      @androidx.annotation.NonNull android.widget.ImageView iconImage,
      @androidx.annotation.NonNull android.widget.TextView titleText,
      @androidx.annotation.NonNull android.widget.TextView subtitleText) {
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ThumbnailInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, so parent must be non-null whenever
    // attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.thumbnail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ThumbnailInfoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      android.widget.ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // titleText comes from the child with id labelText, the same id name that
      // CompetitorInfoBinding uses for its scoreText; each layout resolves it within its own tree.
      id = R.id.labelText;
      android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText comes from the child with id detailsText.
      id = R.id.detailsText;
      android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout; it runs
      // only after all three lookups passed.
      return new ThumbnailInfoBinding((android.widget.LinearLayout) rootView, iconImage, titleText,
          subtitleText);
    }
    // On a miss, id still holds the failed lookup, for example detailsText when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
