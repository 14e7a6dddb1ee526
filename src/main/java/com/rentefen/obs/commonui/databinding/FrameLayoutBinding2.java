/*
 * Binds the two-button frame layout. inflate creates it from two_button_frame_layout, and bind
 * finds two MultiLanguageButtons, a label and a text view under a FrameLayout root. Lookups run in
 * the order button, label, secondButton, text, and the first miss ends the chain with a
 * NullPointerException naming that id. All four children and the root are kept as public fields.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class FrameLayoutBinding2 implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final MultiLanguageButton button;
   @NonNull
   public final AppCompatTextView label;
   @NonNull
   public final MultiLanguageButton secondButton;
   @NonNull
   public final MultiLanguageTextView text;

   public FrameLayoutBinding2(@NonNull FrameLayout rootView,
         @NonNull MultiLanguageButton button, @NonNull AppCompatTextView label, @NonNull MultiLanguageButton secondButton,
         @NonNull MultiLanguageTextView text) {
      this.rootView = rootView;
      this.button = button;
      this.label = label;
      this.secondButton = secondButton;
      this.text = text;
   }

   @NonNull
   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FrameLayoutBinding2 bind(@NonNull View rootView2) {
      // id tracks the current lookup. If label is missing, for example, id holds
      // CommonUiResIds.label at the throw, and the message names it.
      int id = CommonUiResIds.button;
      MultiLanguageButton button = ViewBindings.findChildViewById(rootView2, id);
      if (button != null) {
         id = CommonUiResIds.label;
         // The explicit cast and the inferred ones behave alike: a view of another type under this
         // id throws ClassCastException.
         AppCompatTextView label = (AppCompatTextView)ViewBindings.findChildViewById(rootView2, id);
         if (label != null) {
            id = CommonUiResIds.secondButton;
            MultiLanguageButton secondButton = ViewBindings.findChildViewById(rootView2, id);
            if (secondButton != null) {
               id = CommonUiResIds.text;
               MultiLanguageTextView text = ViewBindings.findChildViewById(rootView2, id);
               if (text != null) {
                  // The FrameLayout cast comes after all lookups, so a missing child is reported
                  // before a wrong root type.
                  return new FrameLayoutBinding2((FrameLayout)rootView2, button, label, secondButton, text);
               }
            }
         }
      }

      String resourceName = rootView2.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FrameLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params only; attaching is a separate step, so bind always receives
      // the inflated root.
      View root = inflater.inflate(R.layout.two_button_frame_layout, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }
}
