/*
 * Binds an edit layout holding a title, a subtitle, an inner ConstraintLayout with a
 * MultiLanguageEditText, a divider and a close button. inflate builds it from
 * constraint_edit_layout and hands the new root to bind. bind looks up the children in a fixed
 * order and throws NullPointerException naming the first missing one. The binding exposes the root
 * twice, as rootView and framelayout, plus every found child except the divider.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageEditText;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class ConstraintEditBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout clEdit;
   @NonNull
   public final MultiLanguageEditText etEdit;
   /**
    * Same object as rootView: bind casts the root for it instead of searching for a child.
    */
   @NonNull
   public final ConstraintLayout framelayout;
   @NonNull
   public final AppCompatImageButton ibClose;
   @NonNull
   public final AppCompatTextView textTitle;
   @NonNull
   public final MultiLanguageTextView tvEditSubtitle;

   /**
    * titleDivider must be passed but is not stored.
    */
   public ConstraintEditBinding(@NonNull ConstraintLayout rootView,
         @NonNull AppCompatTextView textTitle, @NonNull MultiLanguageTextView tvEditSubtitle,
         @NonNull ConstraintLayout clEdit, @NonNull MultiLanguageEditText etEdit,
         @NonNull View titleDivider, @NonNull ConstraintLayout framelayout,
         @NonNull AppCompatImageButton ibClose) {
      this.rootView = rootView;
      this.textTitle = textTitle;
      this.tvEditSubtitle = tvEditSubtitle;
      this.clEdit = clEdit;
      this.etEdit = etEdit;
      this.framelayout = framelayout;
      this.ibClose = ibClose;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ConstraintEditBinding bind(@NonNull View rootView) {
      // id is overwritten before each lookup so the error at the end names the lookup that missed.
      // Example: textTitle and tvEditSubtitle are found but clEdit is not, so id holds
      // CommonUiResIds.clEdit when control reaches the throw.
      int id = CommonUiResIds.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle != null) {
         id = CommonUiResIds.tvEditSubtitle;
         MultiLanguageTextView tvEditSubtitle = ViewBindings.findChildViewById(rootView, id);
         if (tvEditSubtitle != null) {
            id = CommonUiResIds.clEdit;
            ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
            if (clEdit != null) {
               id = CommonUiResIds.etEdit;
               MultiLanguageEditText etEdit = ViewBindings.findChildViewById(rootView, id);
               if (etEdit != null) {
                  id = CommonUiResIds.titleDivider;
                  // The divider only has to exist; it is typed as plain View, so a view of any
                  // type with this id passes.
                  View titleDivider = ViewBindings.findChildViewById(rootView, id);
                  if (titleDivider != null) {
                     // The root is cast in the middle of the chain, so a root that is not a
                     // ConstraintLayout throws ClassCastException before ibClose is looked up.
                     ConstraintLayout framelayout = (ConstraintLayout)rootView;
                     id = CommonUiResIds.ibClose;
                     AppCompatImageButton ibClose = (AppCompatImageButton)ViewBindings.findChildViewById(rootView, id);
                     if (ibClose != null) {
                        // The first argument casts rootView again and is the same object as
                        // framelayout.
                        return new ConstraintEditBinding((ConstraintLayout) rootView, textTitle, tvEditSubtitle, clEdit, etEdit, titleDivider, framelayout, ibClose);
                     }
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ConstraintEditBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout params here; the optional attach happens on the next step, so
      // bind always gets the inflated root.
      View root = inflater.inflate(R.layout.constraint_edit_layout, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }
}
