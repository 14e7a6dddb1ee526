/*
 * Binds an event statistics ConstraintLayout to three text views and five icons. bind casts the
 * root first, then resolves eight required child ids in order, and any missing one stops the walk
 * and is reported by name.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_schedule.R;

public final class EventStatsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView sportItemMedal;

  public final ImageView clockIcon;

  public final TextView sportItemAmount;

  public final TextView sportItemFavorite;

  public final ImageView sportItemFavoriteLine;

  public final ImageView sportItemLive;

  public final TextView labelView;

  public final ImageView sportItemFavoriteTwoLines;

  /**
   * Field names do not follow the parameters: title goes to labelView, date to sportItemAmount,
   * filmIcon to sportItemLive, awayIcon to sportItemMedal, favoriteIcon to sportItemFavoriteLine,
   * date2 to sportItemFavorite and mapPinIcon to sportItemFavoriteTwoLines; only clockIcon keeps
   * its name.
   */
  public EventStatsBinding(ConstraintLayout rootView, ConstraintLayout locationText,
      TextView title, TextView date, ImageView clockIcon, ImageView filmIcon, ImageView awayIcon,
      ImageView favoriteIcon, TextView date2, ImageView mapPinIcon) {
    this.rootView = rootView;
    this.labelView = title;
    this.sportItemAmount = date;
    this.clockIcon = clockIcon;
    this.sportItemLive = filmIcon;
    this.sportItemMedal = awayIcon;
    this.sportItemFavoriteLine = favoriteIcon;
    this.sportItemFavorite = date2;
    this.sportItemFavoriteTwoLines = mapPinIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventStatsBinding bind(View rootView) {
    // locationText is the root itself, cast before any lookup, so a root that is not a
    // ConstraintLayout throws a ClassCastException before any id is checked.
    ConstraintLayout locationText = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // The title is looked up under R.id.statsTitle, not R.id.title. Layouts must
      // use that id for this view.
      id = R.id.statsTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.clockIcon;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.filmIcon;
      ImageView filmIcon = ViewBindings.findChildViewById(rootView, id);
      if (filmIcon == null) {
        break missingId;
      }

      id = R.id.awayIcon;
      ImageView awayIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayIcon == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // date2 is a separate id from date; the two views land in sportItemFavorite and
      // sportItemAmount respectively, so swapping their ids in the layout swaps those fields.
      id = R.id.date2;
      TextView date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.mapPinIcon;
      ImageView mapPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPinIcon == null) {
        break missingId;
      }

      // The root is passed twice, once cast again and once as locationText; both refer to the same
      // object.
      return new EventStatsBinding((ConstraintLayout) rootView, locationText, title, date,
          clockIcon, filmIcon, awayIcon, favoriteIcon, date2, mapPinIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
