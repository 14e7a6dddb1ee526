/*
 * Binds an empty-state FrameLayout to its single required text view; bind fails with a
 * NullPointerException naming emptyText when that child is absent.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_schedule.R;

public final class EmptyStateBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView emptyText;

  public EmptyStateBinding(FrameLayout rootView, TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a root of another type passes the id check
      // and then fails with a ClassCastException.
      return new EmptyStateBinding((FrameLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
