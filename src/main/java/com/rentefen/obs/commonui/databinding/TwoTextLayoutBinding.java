/*
 * Binds a list header of a title and a subtitle under a ConstraintLayout root. bind casts the
 * root, finds listHeaderSubtitle and then listHeaderTitle, and throws NullPointerException naming
 * the first missing id.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class TwoTextLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * Same object as rootView: bind passes the cast root for both.
    */
   @NonNull
   public final ConstraintLayout containerView;
   @NonNull
   public final MultiLanguageTextView listHeaderSubtitle;
   @NonNull
   public final MultiLanguageTextView listHeaderTitle;

   public TwoTextLayoutBinding(@NonNull ConstraintLayout rootView,
         @NonNull ConstraintLayout containerView, @NonNull MultiLanguageTextView listHeaderSubtitle,
         @NonNull MultiLanguageTextView listHeaderTitle) {
      this.rootView = rootView;
      this.containerView = containerView;
      this.listHeaderSubtitle = listHeaderSubtitle;
      this.listHeaderTitle = listHeaderTitle;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static TwoTextLayoutBinding bind(@NonNull View rootView) {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even when both text views exist.
      ConstraintLayout containerView = (ConstraintLayout)rootView;
      // The subtitle is searched for first, so when both views are missing the error names
      // listHeaderSubtitle.
      int id = CommonUiResIds.listHeaderSubtitle;
      MultiLanguageTextView listHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderSubtitle != null) {
         id = CommonUiResIds.listHeaderTitle;
         MultiLanguageTextView listHeaderTitle = ViewBindings.findChildViewById(rootView, id);
         if (listHeaderTitle != null) {
            // Reached only when both text views are found; containerView is passed as both
            // rootView and containerView.
            return new TwoTextLayoutBinding(containerView, containerView, listHeaderSubtitle, listHeaderTitle);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
