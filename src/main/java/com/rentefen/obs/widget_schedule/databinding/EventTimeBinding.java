/*
 * Binds an event time LinearLayout to its ScheduleTimeWidget, after first requiring a time text
 * child under R.id.time.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_schedule.R;
import com.rentefen.obs.widget_schedule.ui.event_list.ScheduleTimeWidget;

public final class EventTimeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ScheduleTimeWidget scheduleTime;

  public EventTimeBinding(LinearLayout rootView,
      MultiLanguageTextView time, ScheduleTimeWidget scheduleTime) {
    this.rootView = rootView;
    this.scheduleTime = scheduleTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EventTimeBinding bind(View rootView) {
    int id;
    missingId: {
      // time is checked before scheduleTime, so when both are missing the message names the time
      // id; bind cannot return unless this view exists.
      id = R.id.time;
      MultiLanguageTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.scheduleTime;
      ScheduleTimeWidget scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass, so a root of another type still
      // fails, but with a ClassCastException rather than the missing-id message.
      return new EventTimeBinding((LinearLayout) rootView, time, scheduleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
