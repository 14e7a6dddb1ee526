/*
 * Binds a ConstraintLayout that holds a container, a content text, a MultiLanguageTextView label
 * and a divider. bind looks up the four ids below the root in a fixed order and builds the binding
 * only when each lookup is non-null, so every field of a returned binding is set. The first null
 * lookup ends the search and throws an exception with that view's resource name.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class DividerTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final TextView content;

  @NonNull
  public final MultiLanguageTextView label;

  @NonNull
  public final View dividerView;

  /**
   * The containerView parameter is stored in the field named container.
   */
  public DividerTextBinding(@NonNull ConstraintLayout rootView, @NonNull View containerView,
      @NonNull TextView content, @NonNull MultiLanguageTextView label, @NonNull View dividerView) {
    this.rootView = rootView;
    this.container = containerView;
    this.content = content;
    this.label = label;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is typed only as View, so a view of any class that carries this id passes
      // the check.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.label;
      MultiLanguageTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The arguments follow the lookup order; the root cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new DividerTextBinding((ConstraintLayout) rootView, container, content, label,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
