/*
 * Binds a title and description pair under a ConstraintLayout root. inflate builds it from
 * text_pair_layout, and bind looks up title and then description, throwing NullPointerException
 * that names the first missing id. The binding keeps only the root and the description.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class TextPairLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final MultiLanguageTextView description;

   /**
    * title is accepted but not stored, so callers reach the title view only through the root.
    */
   public TextPairLayoutBinding(@NonNull ConstraintLayout rootView,
         @NonNull AppCompatTextView title, @NonNull MultiLanguageTextView description) {
      this.rootView = rootView;
      this.description = description;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static TextPairLayoutBinding bind(@NonNull View rootView) {
      int id = CommonUiResIds.title;
      // The type is taken from the assignment as AppCompatTextView; a view of another type with
      // this id throws ClassCastException.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
         id = CommonUiResIds.description;
         MultiLanguageTextView description = ViewBindings.findChildViewById(rootView, id);
         if (description != null) {
            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type.
            return new TextPairLayoutBinding((ConstraintLayout)rootView, title, description);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static TextPairLayoutBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params without attaching; the optional attach follows, so bind
      // always gets the inflated root.
      View root = inflater.inflate(R.layout.text_pair_layout, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }
}
