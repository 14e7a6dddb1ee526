/*
 * Wraps an already inflated ConstraintLayout whose one required child is a radio button, and
 * exposes that button and the root once bind has confirmed the button exists.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;

public final class RadioButtonLayoutBinding2 implements ViewBinding {
   @NonNull
   public final AppCompatRadioButton radioButton;
   @NonNull
   public final ConstraintLayout root;

   public RadioButtonLayoutBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton radioButton) {
      this.root = rootView;
      this.radioButton = radioButton;
   }

   /**
    * Only radio_button is looked up, so a failure always reports that name. The root itself must
    * be a ConstraintLayout or the cast throws ClassCastException.
    */
   @NonNull
   public static RadioButtonLayoutBinding2 bind(@NonNull View view) {
      int id = R.id.radio_button;
      AppCompatRadioButton radioButton = (AppCompatRadioButton)ViewBindings.findChildViewById(view, id);
      if (radioButton != null) {
         return new RadioButtonLayoutBinding2((ConstraintLayout)view, radioButton);
      } else {
         String missingId = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
