/*
 * Wraps an already inflated ConstraintLayout holding a title text view and a description text
 * view. bind checks title_text and then description_text, and throws with the resource name of the
 * first one it cannot find; getRoot hands back the wrapped layout.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class DualTextLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final MultiLanguageTextView titleText;
   @NonNull
   public final MultiLanguageTextView descriptionText;

   public DualTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MultiLanguageTextView titleText, @NonNull MultiLanguageTextView descriptionText) {
      this.root = rootView;
      this.titleText = titleText;
      this.descriptionText = descriptionText;
   }

   /**
    * Lookups search only the view's descendants, so the root's own id is never matched. For
    * example, if title_text exists but description_text does not, id has moved on to
    * description_text and that name appears in the message. The root must be a ConstraintLayout.
    */
   @NonNull
   public static DualTextLayoutBinding bind(@NonNull View view) {
      int id = R.id.title_text;
      MultiLanguageTextView titleText = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
      if (titleText != null) {
         id = R.id.description_text;
         MultiLanguageTextView descriptionText = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
         if (descriptionText != null) {
            return new DualTextLayoutBinding((ConstraintLayout)view, titleText, descriptionText);
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
