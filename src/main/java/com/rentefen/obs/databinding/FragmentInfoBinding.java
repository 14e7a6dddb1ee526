/*
 * Binds the fragment_info layout, whose single required child is a RecyclerView. inflate creates
 * the root without attaching it and then delegates to bind, which throws a NullPointerException
 * naming the id if that RecyclerView is absent.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.obs.ovp.bei.R;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterListPageItems;

  public FragmentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterListPageItems) {
    this.rootView = rootView;
    this.filterListPageItems = filterListPageItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterListPageItems;
      // findChildViewById casts its result to the declared type, so a view with this id but of
      // another class throws ClassCastException rather than taking the missing-view path.
      RecyclerView filterListPageItems = ViewBindings.findChildViewById(rootView, id);
      if (filterListPageItems == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type in the layout fails here even
      // though the child was found.
      return new FragmentInfoBinding((ConstraintLayout) rootView, filterListPageItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
