/*
 * Binds the fragment_overview_list layout: bind finds the RecyclerView with id list under the
 * given root and pairs it with that root, cast to ConstraintLayout; inflate creates the layout,
 * adds it to the parent only when asked, then binds.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;

/**
 * Holds typed references to fragment_overview_list: one RecyclerView under a ConstraintLayout root.
 */
public final class FragmentOverviewListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView list;

   public FragmentOverviewListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
      this.rootView = rootView;
      this.list = list;
   }

   @NonNull
   public static FragmentOverviewListBinding bind(@NonNull View view) {
      int id = R.id.list;
      // Null when no view under the root has the id; then no binding is made.
      RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if (list != null) {
         return new FragmentOverviewListBinding((ConstraintLayout)view, list);
      }

      String missingId = view.getResources().getResourceName(id);
      // The error names the missing id by its full resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentOverviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Not attached here, so the parent only supplies layout params.
      View view = inflater.inflate(R.layout.fragment_overview_list, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
