/*
 * Inflates or wraps a NestedScrollView layout that contains a text view, a content
 * ConstraintLayout and a button. inflate creates the view, attaches it on request and delegates to
 * bind. bind checks scroll_text, scroll_content and scroll_button in that order and throws naming
 * the first one that is absent.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class NestedScrollButtonLayoutBinding implements ViewBinding {
   @NonNull
   public final MultiLanguageButton button;
   @NonNull
   public final NestedScrollView root;
   @NonNull
   public final MultiLanguageTextView text;

   public NestedScrollButtonLayoutBinding(@NonNull NestedScrollView rootView, @NonNull MultiLanguageTextView text, @NonNull ConstraintLayout content, @NonNull MultiLanguageButton button, @NonNull NestedScrollView scrollView) {
      this.root = rootView;
      this.text = text;
      this.button = button;
   }

   /**
    * The root is cast to NestedScrollView only after all three children are found, so a missing
    * child is reported before a wrong root type would be. For example, if scroll_content is
    * absent, id holds scroll_content and the message names it. The same root object is passed as
    * both the first and the last constructor arguments.
    */
   @NonNull
   public static NestedScrollButtonLayoutBinding bind(@NonNull View view) {
      int id = R.id.scroll_text;
      MultiLanguageTextView text = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
      if (text != null) {
         id = R.id.scroll_content;
         ConstraintLayout content = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (content != null) {
            id = R.id.scroll_button;
            MultiLanguageButton button = (MultiLanguageButton)ViewBindings.findChildViewById(view, id);
            if (button != null) {
               NestedScrollView scrollView = (NestedScrollView)view;
               return new NestedScrollButtonLayoutBinding(scrollView, text, content, button, scrollView);
            }
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflating with attach set to false and adding the view afterwards keeps the parent's layout
    * parameters while leaving the attach decision to the caller. parent must be non-null if
    * attachToParent is true.
    */
   @NonNull
   public static NestedScrollButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.nested_scroll_button_layout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public NestedScrollView getRoot() {
      return this.root;
   }
}
