/*
 * Gives typed access to the badge and label inside a ConstraintLayout that the caller has already
 * inflated. bind looks up the badge, icon and label children in that order. It either builds the
 * holder or throws an exception naming the first child it cannot find, and getRoot returns the
 * wrapped layout.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.filter.BadgeTextView;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class BadgeTextLayoutBinding implements ViewBinding {
   @NonNull
   public final BadgeTextView badge;
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final MultiLanguageTextView text;

   public BadgeTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeTextView badge, @NonNull AppCompatImageView icon, @NonNull MultiLanguageTextView text) {
      this.root = rootView;
      this.badge = badge;
      this.text = text;
   }

   /**
    * id always holds the last id looked up, so when a check fails the exception below names
    * exactly that child. For example, if badge is found but badge_icon is not, the message uses
    * badge_icon's resource name and badge_label is never searched. The view itself must be a
    * ConstraintLayout or the cast throws ClassCastException.
    */
   @NonNull
   public static BadgeTextLayoutBinding bind(@NonNull View view) {
      int id = R.id.badge;
      BadgeTextView badge = (BadgeTextView)ViewBindings.findChildViewById(view, id);
      if (badge != null) {
         id = R.id.badge_icon;
         AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
         if (icon != null) {
            id = R.id.badge_label;
            MultiLanguageTextView text = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
            if (text != null) {
               return new BadgeTextLayoutBinding((ConstraintLayout)view, badge, icon, text);
            }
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
