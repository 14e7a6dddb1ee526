/*
 * Binds an event item layout to a title text, a location image and a date text, and can inflate
 * that layout itself. inflate creates the view, optionally attaches it, then runs the same bind
 * lookup used for existing views.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_schedule.R;

public final class EventItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MultiLanguageTextView dateView;

  public final ImageView locationImageView;

  public final TextView titleView;

  /**
   * Parameters map by position to differently named fields: subtitle to titleView, flag to
   * locationImageView and arrow to dateView.
   */
  public EventItemBinding(ConstraintLayout rootView, TextView subtitle,
      ImageView flag, MultiLanguageTextView arrow) {
    this.rootView = rootView;
    this.titleView = subtitle;
    this.locationImageView = flag;
    this.dateView = arrow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.itemSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.arrow;
      MultiLanguageTextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      return new EventItemBinding((ConstraintLayout) rootView, subtitle, flag, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, while the
    // attach step is done by hand below.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, and the view is added before bind
      // runs, so a failed bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }
}
