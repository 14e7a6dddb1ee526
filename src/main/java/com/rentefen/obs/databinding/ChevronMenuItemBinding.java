/*
 * Binds a chevron menu row to typed view references. bind checks that the divider, chevron icon
 * and title children exist, in that order, then casts the root to ConstraintLayout and builds the
 * binding. Callers then read titleMenu or getRoot.
 */
package com.rentefen.obs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

import tv.obs.ovp.bei.R;

public final class ChevronMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiLanguageTextView titleMenu;

  public ChevronMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView icChevron, @NonNull ConstraintLayout root,
      @NonNull MultiLanguageTextView titleMenu) {
    this.rootView = rootView;
    this.titleMenu = titleMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChevronMenuItemBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id. When
    // every view is found, the return inside the block exits the method and the throw below is
    // never reached.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_chevron;
      ImageView icChevron = ViewBindings.findChildViewById(rootView, id);
      if (icChevron == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. The same object
      // is then passed as both rootView and root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleMenu;
      MultiLanguageTextView titleMenu = ViewBindings.findChildViewById(rootView, id);
      if (titleMenu == null) {
        break missingId;
      }

      return new ChevronMenuItemBinding(root, divider, icChevron, root, titleMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
