/*
 * Inflates or wraps a ConstraintLayout with a divider line and a text view, and exposes both once
 * bind has found them. inflate builds the view, optionally attaches it and passes it to bind. bind
 * checks divider_line and then divider_text, and throws naming the first one that is missing.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class DividerTextLayoutBinding implements ViewBinding {
   @NonNull
   public final View divider;
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final MultiLanguageTextView text;

   public DividerTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull MultiLanguageTextView text) {
      this.root = rootView;
      this.divider = divider;
      this.text = text;
   }

   /**
    * divider_line is checked before divider_text, and id keeps whichever was looked up last, so a
    * layout lacking both reports divider_line. The root must be a ConstraintLayout for the cast to
    * succeed.
    */
   @NonNull
   public static DividerTextLayoutBinding bind(@NonNull View view) {
      int id = R.id.divider_line;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider != null) {
         id = R.id.divider_text;
         MultiLanguageTextView text = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
         if (text != null) {
            return new DividerTextLayoutBinding((ConstraintLayout)view, divider, text);
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * parent is dereferenced only when attachToParent is true, so null is acceptable otherwise. The
    * false passed to the inflater still lets a non-null parent shape the layout parameters.
    */
   @NonNull
   public static DividerTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.divider_text_layout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
