/*
 * Binds an event row ConstraintLayout to its subtitle, schedule time widget and title, checking
 * four required child ids in order: rowSubtitle, scheduleTime, title, titleSubtext. The first id
 * whose view is missing is the one named in the thrown NullPointerException.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_schedule.R;
import com.rentefen.obs.widget_schedule.ui.event_list.ScheduleTimeWidget;

public final class EventRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView subtitleView;

  public final ScheduleTimeWidget scheduleTime;

  public final TextView titleView;

  public EventRowBinding(ConstraintLayout rootView, TextView subtitle,
      ScheduleTimeWidget scheduleTime, TextView title, View titleSubtext) {
    this.rootView = rootView;
    this.subtitleView = subtitle;
    this.scheduleTime = scheduleTime;
    this.titleView = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventRowBinding bind(View rootView) {
    int id;
    missingId: {
      // The subtitle is resolved under R.id.rowSubtitle, so the layout must use that id rather
      // than a plain subtitle id.
      id = R.id.rowSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.scheduleTime;
      ScheduleTimeWidget scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // titleSubtext must be found for bind to return; it is the last check, so it fails only once
      // the other three views exist.
      id = R.id.titleSubtext;
      View titleSubtext = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtext == null) {
        break missingId;
      }

      return new EventRowBinding((ConstraintLayout) rootView, subtitle, scheduleTime, title,
          titleSubtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
