/*
 * Binds a titled list section under a ConstraintLayout root: bind finds a RecyclerView under
 * itemsRecyclerView and two text views under sectionTitle and secondaryTitle. inflate builds the
 * layout from recycler_text_layout first. The first missing id stops bind with a
 * NullPointerException naming it. Only the root, the list and the main title become fields.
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
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class RecyclerTextLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final MultiLanguageTextView title;

   /**
    * container and secondaryTitle are required arguments but not stored; bind passes the root as
    * container.
    */
   public RecyclerTextLayoutBinding(@NonNull ConstraintLayout rootView,
         @NonNull RecyclerView recyclerView, @NonNull MultiLanguageTextView title,
         @NonNull ConstraintLayout container, @NonNull MultiLanguageTextView secondaryTitle) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.title = title;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RecyclerTextLayoutBinding bind(@NonNull View rootView) {
      // The list is looked up under itemsRecyclerView and exposed as recyclerView; the text view
      // under sectionTitle is exposed as title.
      int id = CommonUiResIds.itemsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
         id = CommonUiResIds.sectionTitle;
         MultiLanguageTextView title = ViewBindings.findChildViewById(rootView, id);
         if (title != null) {
            // The root cast sits between lookups, so a wrong root type shows up only after
            // recyclerView and title are found.
            ConstraintLayout container = (ConstraintLayout)rootView;
            id = CommonUiResIds.secondaryTitle;
            MultiLanguageTextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
            // secondaryTitle is still required: without it bind throws, even though the binding
            // does not expose it.
            if (secondaryTitle != null) {
               return new RecyclerTextLayoutBinding(container, recyclerView, title, container, secondaryTitle);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static RecyclerTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params without attaching; bind always receives the inflated root.
      View root = inflater.inflate(R.layout.recycler_text_layout, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }
}
