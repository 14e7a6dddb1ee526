/*
 * Inflates or wraps a FrameLayout whose single required child is a text view. inflate creates the
 * view with the parent's layout parameters, optionally attaches it and then calls bind, which
 * returns a holder or throws naming frame_text.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class FrameTextLayoutBinding implements ViewBinding {
   @NonNull
   public final FrameLayout root;
   @NonNull
   public final MultiLanguageTextView text;

   public FrameTextLayoutBinding(@NonNull FrameLayout rootView, @NonNull MultiLanguageTextView text) {
      this.root = rootView;
      this.text = text;
   }

   /**
    * With only one child there is only one failure case, so the message always names frame_text. A
    * root that is not a FrameLayout fails the cast with ClassCastException instead.
    */
   @NonNull
   public static FrameTextLayoutBinding bind(@NonNull View view) {
      int id = R.id.frame_text;
      MultiLanguageTextView text = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
      if (text != null) {
         return new FrameTextLayoutBinding((FrameLayout)view, text);
      } else {
         String missingId = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   /**
    * parent must be non-null when attachToParent is true, since addView is then called on it.
    */
   @NonNull
   public static FrameTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.frame_text_layout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.root;
   }
}
