/*
 * Wraps the player_menu_list layout, whose root is itself the RecyclerView; bind does no child
 * lookups and only casts the root, so when built through bind, root and list point at the same
 * object.
 */
package com.rentefen.obs.widget_videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rentefen.obs.widget_videoplayer.R;

/**
 * A view binding class.
 */
public final class RecyclerListBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView root;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  public RecyclerListBinding(@androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView root,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; a non-null parent is required
    // when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.player_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecyclerListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A null rootView fails here with the message rootView; a cast alone would let null through
    // into the fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) rootView;
    return new RecyclerListBinding((androidx.recyclerview.widget.RecyclerView) rootView, list);
  }
}
