/*
 * Wraps a layout whose root is itself a ChipGroup. inflate creates it from chip_group_layout, and
 * bind casts the root, so rootView and group are one object.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.rentefen.obs.commonui.R;

public final class ChipGroupLayoutBinding implements ViewBinding {
   @NonNull
   public final ChipGroup rootView;
   @NonNull
   public final ChipGroup group;

   public ChipGroupLayoutBinding(@NonNull ChipGroup rootView, @NonNull ChipGroup group) {
      this.rootView = rootView;
      this.group = group;
   }

   @NonNull
   @Override
   public ChipGroup getRoot() {
      return rootView;
   }

   @NonNull
   public static ChipGroupLayoutBinding bind(@NonNull View rootView2) {
      // Casting null would succeed and produce a binding with null fields; this check makes a null
      // root fail at once with the message rootView.
      if (rootView2 == null) {
         throw new NullPointerException("rootView");
      } else {
         ChipGroup group = (ChipGroup) rootView2;
         return new ChipGroupLayoutBinding(group, group);
      }
   }

   @NonNull
   public static ChipGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against parent with attachToParent false lets parent supply layout params
      // without adding the view. Attaching is done separately below, so bind always receives the
      // inflated root rather than the parent.
      View root = inflater.inflate(R.layout.chip_group_layout, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }
}
