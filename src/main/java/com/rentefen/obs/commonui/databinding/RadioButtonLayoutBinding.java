/*
 * Binds a radio option row: bind finds a text label, an AppCompatRadioButton and a Guideline under
 * a ConstraintLayout root, and the binding keeps the root, label and radio button. The first
 * lookup that returns null stops the chain, and the NullPointerException names that id.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class RadioButtonLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final MultiLanguageTextView label;
   @NonNull
   public final AppCompatRadioButton radioButton;

   /**
    * guideline is required by bind but not kept.
    */
   public RadioButtonLayoutBinding(@NonNull ConstraintLayout rootView,
         @NonNull MultiLanguageTextView label, @NonNull AppCompatRadioButton radioButton,
         @NonNull Guideline guideline) {
      this.rootView = rootView;
      this.label = label;
      this.radioButton = radioButton;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RadioButtonLayoutBinding bind(@NonNull View rootView) {
      // The label comes from the optionText id, the same id LinearCheckBoxBinding uses for its
      // text view.
      int id = CommonUiResIds.optionText;
      MultiLanguageTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
         id = CommonUiResIds.radioButton;
         AppCompatRadioButton radioButton = (AppCompatRadioButton)ViewBindings.findChildViewById(rootView, id);
         if (radioButton != null) {
            // The guideline is checked only for presence; if it is missing, bind still fails even
            // though the binding never exposes it.
            id = CommonUiResIds.guideline;
            Guideline guideline = (Guideline)ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
               // The ConstraintLayout cast comes after all three lookups, so a missing child is
               // reported before a wrong root type.
               return new RadioButtonLayoutBinding((ConstraintLayout)rootView, label, radioButton, guideline);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
