/*
 * Binds a medal info header whose root is a LinearLayout: bind finds five children by id, wraps
 * the medal icon container in its own MedalTitleBinding, and the constructor keeps the root and
 * the sort-by button container as fields. A missing child makes bind throw instead of returning.
 */
package com.rentefen.obs.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.databinding.MedalTitleBinding;

import tv.obs.ovp.bei.R;

public final class MedalInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sortByButtonContainer;

  public MedalInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout infoHeaderContainer, @NonNull MedalTitleBinding medalIconContainer,
      @NonNull MultiLanguageTextView medalsSortByButton,
      @NonNull LinearLayout sortByButtonContainer, @NonNull MultiLanguageTextView totalTextView) {
    this.rootView = rootView;
    this.sortByButtonContainer = sortByButtonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static com.rentefen.obs.databinding.MedalInfoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves it on the first child
    // not found, and the thrown message names that view.
    missingId: {
      id = R.id.infoHeaderContainer;
      ConstraintLayout infoHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoHeaderContainer == null) {
        break missingId;
      }

      id = R.id.medalIconContainer;
      View medalIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalIconContainer == null) {
        break missingId;
      }
      // The nested binding is built only after the null check passes, so MedalTitleBinding.bind
      // never receives null here.
      MedalTitleBinding binding_medalIconContainer = MedalTitleBinding.bind(medalIconContainer);

      id = R.id.medalsSortByButton;
      MultiLanguageTextView medalsSortByButton = ViewBindings.findChildViewById(rootView, id);
      if (medalsSortByButton == null) {
        break missingId;
      }

      // The view stored as sortByButtonContainer is looked up under the id
      // medalsSortByButtonContainer, not an id matching the field name.
      id = R.id.medalsSortByButtonContainer;
      LinearLayout sortByButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortByButtonContainer == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      MultiLanguageTextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // The cast needs the passed root to be a LinearLayout.
      return new MedalInfoHeaderBinding((LinearLayout) rootView, infoHeaderContainer,
          binding_medalIconContainer, medalsSortByButton, sortByButtonContainer, totalTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
