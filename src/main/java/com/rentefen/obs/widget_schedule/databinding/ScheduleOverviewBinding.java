/*
 * Gives typed access to the views of the schedule_overview layout: day start and end labels and
 * dates, two location-time widgets, the event list, an empty-state text, a venue text, a group and
 * a nested content layout. bind looks up fourteen children of the root by id in a fixed order and
 * stops at the first missing one with an exception, so a binding is never built from a partial
 * layout. inflate creates the tree detached, attaches it on request and then calls bind.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_schedule.R;
import com.rentefen.obs.widget_schedule.ui.overview.LocationTimeWidget;

public final class ScheduleOverviewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Set from the same root view as rootLayout in bind, so both fields refer to one
     * ConstraintLayout, not to a nested child.
     */
    public final ConstraintLayout container;

    /**
     * Holds the child found under contentLayout, a nested ConstraintLayout distinct from the root.
     */
    public final ConstraintLayout liveVideosContainer;

    public final TextView dayStartTimeDate;

    public final RecyclerView eventList;

    public final MultiLanguageTextView dayStartLabel;

    /**
     * Holds the ConstraintLayout Group found under detailsGroup.
     */
    public final Group olympicDayGroup;

    public final MultiLanguageTextView emptyText;

    public final LocationTimeWidget endLocationTime;

    public final LocationTimeWidget startLocationTime;

    public final MultiLanguageTextView dayEndLabel;

    public final TextView dayEndTimeDate;

    public final MultiLanguageTextView venueText;

    /**
     * Arguments follow bind's lookup order. headerText, dateText, subtitleText and timeText fill
     * dayStartLabel, dayStartTimeDate, dayEndLabel and dayEndTimeDate, and detailsGroup fills
     * olympicDayGroup.
     */
    public ScheduleOverviewBinding(ConstraintLayout rootLayout, MultiLanguageTextView headerText, TextView dateText,
            MultiLanguageTextView subtitleText, TextView timeText, Guideline guideline, MultiLanguageTextView emptyText,
            ImageView iconImage, RecyclerView eventList, ConstraintLayout contentLayout, MultiLanguageTextView tagText,
            LocationTimeWidget endLocationTime, Group detailsGroup, MultiLanguageTextView venueText,
            LocationTimeWidget startLocationTime, ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.dayStartLabel = headerText;
        this.dayStartTimeDate = dateText;
        this.dayEndLabel = subtitleText;
        this.dayEndTimeDate = timeText;
        this.emptyText = emptyText;
        this.eventList = eventList;
        this.liveVideosContainer = contentLayout;
        this.endLocationTime = endLocationTime;
        this.olympicDayGroup = detailsGroup;
        this.venueText = venueText;
        this.startLocationTime = startLocationTime;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static ScheduleOverviewBinding bind(View rootView) {
        // id is updated before each of the fourteen lookups, so on a break it holds the id of the
        // first child that was not found. For example, if the first four exist but guideline does
        // not, the message names guideline.
        int id = R.id.headerText;
        missingId: {
            MultiLanguageTextView headerText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null)
                break missingId;
            id = R.id.dateText;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null)
                break missingId;
            id = R.id.subtitleText;
            MultiLanguageTextView subtitleText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null)
                break missingId;
            id = R.id.timeText;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null)
                break missingId;
            id = R.id.guideline;
            // Required like every other child; a layout without it makes bind throw.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null)
                break missingId;
            id = R.id.emptyText;
            MultiLanguageTextView emptyText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null)
                break missingId;
            id = R.id.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null)
                break missingId;
            id = R.id.eventList;
            RecyclerView eventList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (eventList == null)
                break missingId;
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null)
                break missingId;
            id = R.id.tagText;
            MultiLanguageTextView tagText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagText == null)
                break missingId;
            id = R.id.endLocationTime;
            LocationTimeWidget endLocationTime = (LocationTimeWidget) ViewBindings.findChildViewById(rootView, id);
            if (endLocationTime == null)
                break missingId;
            id = R.id.detailsGroup;
            Group detailsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (detailsGroup == null)
                break missingId;
            id = R.id.venueText;
            MultiLanguageTextView venueText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (venueText == null)
                break missingId;
            id = R.id.startLocationTime;
            LocationTimeWidget startLocationTime = (LocationTimeWidget) ViewBindings.findChildViewById(rootView, id);
            if (startLocationTime == null)
                break missingId;
            // The root must be a ConstraintLayout; this single cast value is passed twice, as
            // rootLayout and as container.
            ConstraintLayout container = (ConstraintLayout) rootView;
            return new ScheduleOverviewBinding(container, headerText, dateText, subtitleText, timeText, guideline, emptyText, iconImage, eventList, contentLayout, tagText, endLocationTime, detailsGroup, venueText, startLocationTime, container);
        }
        // Reached only when a required child view is missing from the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with null
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ScheduleOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout's root, not the
        // parent. When attachToParent is true, parent must be non-null because addView is called
        // on it.
        View root = inflater.inflate(R.layout.schedule_overview, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
