/*
 * Binds the live_soon_icon layout, whose LinearLayout root must hold an ImageView with id
 * iconView; inflate builds the tree and optionally attaches it, and bind fetches that child or
 * throws a NullPointerException naming the missing id.
 */
package com.rentefen.obs.widget_videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rentefen.obs.widget_videoplayer.R;

/**
 * A view binding class.
 */
public final class IconBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout root;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconImage;

  public IconBinding(@androidx.annotation.NonNull android.widget.LinearLayout root,
      @androidx.annotation.NonNull android.widget.ImageView iconImage) {
    this.root = root;
    this.iconImage = iconImage;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static IconBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the attach below happens at most once; parent must be non-null when
    // attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.live_soon_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static IconBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // The iconImage field is taken from the child with id iconView.
      id = R.id.iconView;
      android.widget.ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new IconBinding((android.widget.LinearLayout) rootView, iconImage);
    }
    // On a miss, id still holds iconView, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
