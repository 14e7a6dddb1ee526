/*
 * Binds a layout holding one MultiLanguageCheckBox under a ConstraintLayout root and exposes both;
 * bind throws NullPointerException naming the checkbox id when that view is absent.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageCheckBox;

public final class CheckBoxLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final MultiLanguageCheckBox checkbox;

   public CheckBoxLayoutBinding(@NonNull ConstraintLayout rootView,
         @NonNull MultiLanguageCheckBox checkbox) {
      this.rootView = rootView;
      this.checkbox = checkbox;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static CheckBoxLayoutBinding bind(@NonNull View rootView) {
      int id = CommonUiResIds.checkbox;
      // A view with this id but of another type throws ClassCastException here rather than the
      // missing-view error.
      MultiLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox != null) {
         // The root is cast only after the checkbox is found, so a root that is not a
         // ConstraintLayout throws ClassCastException at this point.
         return new CheckBoxLayoutBinding((ConstraintLayout)rootView, checkbox);
      } else {
         String resourceName = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }
}
