/*
 * Binds a medals header layout, giving typed access to its title and subtitle text views and its
 * ConstraintLayout root. bind resolves the divider, subtitle and title children in that order. The
 * first absent one ends the lookup with a NullPointerException that names it; otherwise the
 * binding is built from the cast root.
 */
package com.rentefen.obs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

import tv.obs.ovp.bei.R;

public final class MedalsHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiLanguageTextView medalsHeaderSubtitle;

  @NonNull
  public final MultiLanguageTextView medalsHeaderTitle;

  public MedalsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MultiLanguageTextView medalsHeaderSubtitle, @NonNull MultiLanguageTextView medalsHeaderTitle) {
    this.rootView = rootView;
    this.medalsHeaderSubtitle = medalsHeaderSubtitle;
    this.medalsHeaderTitle = medalsHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalsHeaderBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below. The return at
    // the end of the block exits the method once all three views are found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.medalsHeaderSubtitle;
      MultiLanguageTextView medalsHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (medalsHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.medalsHeaderTitle;
      MultiLanguageTextView medalsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalsHeaderTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed.
      return new MedalsHeaderBinding((ConstraintLayout) rootView, divider, medalsHeaderSubtitle,
          medalsHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
