/*
 * Binds an inflated app bar layout: bind checks, in a fixed order, that eleven child views with
 * the expected ids exist under an AppBarLayout root, then wraps the root in a binding object. Each
 * lookup goes through ViewBindings.findChildViewById. The first lookup that returns null ends the
 * chain, so the thrown NullPointerException names exactly that id. The found views are passed to
 * the constructor, but only the root is kept, so getRoot is the one accessor callers get.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class AppBarLayoutBinding implements ViewBinding {
   /**
    * The root, which bind also passes as the appbar argument; getRoot returns it.
    */
   @NonNull
   public final AppBarLayout rootView;

   /**
    * Every argument but rootView is accepted and not stored; bind passes the same AppBarLayout as
    * both rootView and appbar.
    */
   public AppBarLayoutBinding(@NonNull AppBarLayout rootView,
         @NonNull AppBarLayout appbar, @NonNull ImageView awardsButton,
         @NonNull ImageView avatarButton, @NonNull Guideline leftGuideline,
         @NonNull Guideline rightGuideline, @NonNull Group titleGroup,
         @NonNull MultiLanguageTextView titleView, @NonNull View avatarMask,
         @NonNull ImageView ivAvatar, @NonNull View shadowView, @NonNull ImageView imageLogo,
         @NonNull Toolbar toolbar) {
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public AppBarLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static AppBarLayoutBinding bind(@NonNull View rootView2) {
      // The root itself is cast rather than searched for. A root of another type fails here with
      // ClassCastException before any child lookup.
      AppBarLayout appbar = (AppBarLayout)rootView2;
      // id is reassigned before each lookup so that, when a lookup misses and control falls out of
      // the nested ifs, it still holds the missing id. Example: if awardsButton is found but the
      // view with id button is not, id equals CommonUiResIds.button at the throw.
      int id = CommonUiResIds.awardsButton;
      ImageView awardsButton = (ImageView)ViewBindings.findChildViewById(rootView2, id);
      if (awardsButton != null) {
         // The avatar button is looked up under the id named button.
         id = CommonUiResIds.button;
         ImageView avatarButton = (ImageView)ViewBindings.findChildViewById(rootView2, id);
         if (avatarButton != null) {
            id = CommonUiResIds.leftGuideline;
            Guideline leftGuideline = (Guideline)ViewBindings.findChildViewById(rootView2, id);
            if (leftGuideline != null) {
               id = CommonUiResIds.rightGuideline;
               Guideline rightGuideline = (Guideline)ViewBindings.findChildViewById(rootView2, id);
               if (rightGuideline != null) {
                  id = CommonUiResIds.titleGroup;
                  Group titleGroup = (Group)ViewBindings.findChildViewById(rootView2, id);
                  if (titleGroup != null) {
                     id = CommonUiResIds.titleView;
                     // No explicit cast here: the generic findChildViewById takes
                     // MultiLanguageTextView from the assignment, so a view of another type with
                     // this id throws ClassCastException.
                     MultiLanguageTextView titleView = ViewBindings.findChildViewById(rootView2, id);
                     if (titleView != null) {
                        id = CommonUiResIds.avatarMask;
                        View avatarMask = ViewBindings.findChildViewById(rootView2, id);
                        if (avatarMask != null) {
                           id = CommonUiResIds.ivAvatar;
                           ImageView ivAvatar = (ImageView)ViewBindings.findChildViewById(rootView2, id);
                           if (ivAvatar != null) {
                              id = CommonUiResIds.shadowView;
                              View shadowView = ViewBindings.findChildViewById(rootView2, id);
                              if (shadowView != null) {
                                 id = CommonUiResIds.imageLogo;
                                 ImageView imageLogo = (ImageView)ViewBindings.findChildViewById(rootView2, id);
                                 if (imageLogo != null) {
                                    id = CommonUiResIds.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView2, id);
                                    if (toolbar != null) {
                                       // Reached only when all eleven lookups succeed; appbar is
                                       // passed twice, as rootView and as the appbar argument.
                                       return new AppBarLayoutBinding(appbar, appbar, awardsButton, avatarButton, leftGuideline, rightGuideline, titleGroup, titleView, avatarMask, ivAvatar, shadowView, imageLogo, toolbar);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached from any failed lookup; getResourceName turns the numeric id into its full
      // resource name for the message.
      String resourceName = rootView2.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
