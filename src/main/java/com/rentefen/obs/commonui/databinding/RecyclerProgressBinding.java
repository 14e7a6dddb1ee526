/*
 * Binds a list screen made of a RecyclerView, an empty-state text and a CustomProgressBar under a
 * ConstraintLayout root. inflate creates it from recycler_progress_layout and passes the root to
 * bind. bind looks up emptyText, recyclerView and progressBar in that order and throws
 * NullPointerException naming the first missing id. The binding keeps the root and the three
 * children.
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
import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class RecyclerProgressBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final MultiLanguageTextView emptyText;
   @NonNull
   public final CustomProgressBar progressBar;
   @NonNull
   public final RecyclerView recyclerView;

   /**
    * layout is accepted but not stored; bind passes the root as both rootView and layout.
    */
   public RecyclerProgressBinding(@NonNull ConstraintLayout rootView,
         @NonNull MultiLanguageTextView emptyText, @NonNull ConstraintLayout layout,
         @NonNull RecyclerView recyclerView, @NonNull CustomProgressBar progressBar) {
      this.rootView = rootView;
      this.emptyText = emptyText;
      this.recyclerView = recyclerView;
      this.progressBar = progressBar;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RecyclerProgressBinding bind(@NonNull View rootView) {
      int id = CommonUiResIds.emptyText;
      MultiLanguageTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText != null) {
         // The root is cast once emptyText is found, before the other lookups, so a root that is
         // not a ConstraintLayout throws ClassCastException at this point.
         ConstraintLayout layout = (ConstraintLayout)rootView;
         id = CommonUiResIds.recyclerView;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView != null) {
            // Example: if recyclerView is found but progressBar is not, id holds
            // CommonUiResIds.progressBar when control reaches the throw.
            id = CommonUiResIds.progressBar;
            CustomProgressBar progressBar = (CustomProgressBar)ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
               return new RecyclerProgressBinding(layout, emptyText, layout, recyclerView, progressBar);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // parent provides layout params; attaching is a separate step, so bind gets the inflated
      // root in either case.
      View root = inflater.inflate(R.layout.recycler_progress_layout, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }
}
