/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes its RecyclerView child, so
 * callers reach the list without doing their own view lookups.
 */
package com.rentefen.obs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.obs.ovp.bei.R;

public final class FilterListBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView filterList;

  public FilterListBinding2(@NonNull FrameLayout rootView, @NonNull RecyclerView filterList) {
    this.rootView = rootView;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static com.rentefen.obs.databinding.FilterListBinding2 bind(@NonNull View rootView) {
    // The list is looked up by id under the given root, and bind throws rather than return a
    // binding with a null list; the message carries the id's resource name.
    int id = R.id.filterList;
    RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
    if (filterList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs the passed root to be a FrameLayout, or it fails with ClassCastException.
    return new FilterListBinding2((FrameLayout) rootView, filterList);
  }
}
