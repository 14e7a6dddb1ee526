/*
 * Binds a carousel layout by finding a CarouselWidget and a Guideline under a ConstraintLayout
 * root. bind throws NullPointerException naming the first missing id, and the binding keeps the
 * root and the carousel.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.carousel.ui.CarouselWidget;

public final class CarouselLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final CarouselWidget carousel;

   /**
    * guideline must be supplied, and bind requires it to exist, but it is not stored.
    */
   public CarouselLayoutBinding(@NonNull ConstraintLayout rootView,
         @NonNull CarouselWidget carousel, @NonNull Guideline guideline) {
      this.rootView = rootView;
      this.carousel = carousel;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static CarouselLayoutBinding bind(@NonNull View rootView2) {
      // The carousel is looked up first, so when both views are missing the error names the
      // carousel id.
      int id = CommonUiResIds.carousel;
      CarouselWidget carousel = ViewBindings.findChildViewById(rootView2, id);
      if (carousel != null) {
         id = CommonUiResIds.guideline1;
         Guideline guideline = (Guideline)ViewBindings.findChildViewById(rootView2, id);
         if (guideline != null) {
            // The root is cast only after both children are found, so a missing child is reported
            // before a wrong root type.
            return new CarouselLayoutBinding((ConstraintLayout)rootView2, carousel, guideline);
         }
      }

      String resourceName = rootView2.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
