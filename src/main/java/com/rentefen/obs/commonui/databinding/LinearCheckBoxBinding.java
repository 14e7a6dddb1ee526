/*
 * Binds a row of a checkbox and a text view under a LinearLayout root. bind looks them up by the
 * optionCheckbox and optionText ids and throws NullPointerException naming the first one missing.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class LinearCheckBoxBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final AppCompatCheckBox checkbox;
   @NonNull
   public final MultiLanguageTextView text;

   public LinearCheckBoxBinding(@NonNull LinearLayout rootView,
         @NonNull AppCompatCheckBox checkbox, @NonNull MultiLanguageTextView text) {
      this.rootView = rootView;
      this.checkbox = checkbox;
      this.text = text;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static LinearCheckBoxBinding bind(@NonNull View rootView2) {
      // The checkbox is found under optionCheckbox and exposed as checkbox; the text view under
      // optionText is exposed as text.
      int id = CommonUiResIds.optionCheckbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox)ViewBindings.findChildViewById(rootView2, id);
      if (checkbox != null) {
         id = CommonUiResIds.optionText;
         MultiLanguageTextView text = ViewBindings.findChildViewById(rootView2, id);
         if (text != null) {
            // Reached only when both children exist. The root is cast last, so a root that is not
            // a LinearLayout throws ClassCastException here.
            return new LinearCheckBoxBinding((LinearLayout)rootView2, checkbox, text);
         }
      }

      String resourceName = rootView2.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
