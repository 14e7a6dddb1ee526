/*
 * Binds a view whose root is a RecyclerView and has no children to look up; bind only null-checks
 * and casts rootView, and there is no inflate method.
 */
package com.rentefen.obs.widget_videoplayer.databinding;

/**
 * A view binding class.
 */
public final class RecyclerViewBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView root;

  public RecyclerViewBinding(@androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView root) {
    this.root = root;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RecyclerViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Null is rejected here because the cast below would pass null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerViewBinding((androidx.recyclerview.widget.RecyclerView) rootView);
  }
}
