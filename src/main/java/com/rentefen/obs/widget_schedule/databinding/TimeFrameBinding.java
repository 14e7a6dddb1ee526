/*
 * Binds a FrameLayout to one text view, found by id; a missing view ends bind with a
 * NullPointerException naming that id.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_schedule.R;

public final class TimeFrameBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView textView;

  public TimeFrameBinding(FrameLayout rootView, TextView timeFrameText) {
    this.rootView = rootView;
    this.textView = timeFrameText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TimeFrameBinding bind(View rootView) {
    int id;
    missingId: {
      // The text is found by R.id.title, so the layout must give that view this id.
      id = R.id.title;
      TextView timeFrameText = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameText == null) {
        break missingId;
      }

      // The FrameLayout cast follows the lookup, so a root of the wrong type is caught only after
      // the title view has been found.
      return new TimeFrameBinding((FrameLayout) rootView, timeFrameText);
    }
    // With a single lookup, id can only be R.id.title here, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
