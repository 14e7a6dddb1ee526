/*
 * Wraps the views of the schedule_item layout in typed fields, so callers skip repeated lookups.
 * inflate builds the view tree detached, adds it to the parent on request, and hands it to bind.
 * bind looks up five required children by id and throws on the first one that is absent. The
 * object holds only view references and keeps no other state.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_schedule.R;

public final class ScheduleItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final View line;

    public final MultiLanguageTextView toFollow;

    public final TextView endTime;

    public final TextView startTime;

    /**
     * Arguments arrive in bind's lookup order, not field order: titleText becomes startTime,
     * detailText becomes endTime, labelText becomes toFollow and dividerView becomes line.
     */
    public ScheduleItemBinding(LinearLayout rootLayout, MultiLanguageTextView descriptionText, TextView titleText,
            View dividerView, TextView detailText, MultiLanguageTextView labelText) {
        this.rootLayout = rootLayout;
        this.startTime = titleText;
        this.line = dividerView;
        this.endTime = detailText;
        this.toFollow = labelText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static ScheduleItemBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null and the block is
        // left, id still names that missing child for the error message.
        int id = R.id.descriptionText;
        missingId: {
            MultiLanguageTextView descriptionText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null)
                break missingId;
            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null)
                break missingId;
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null)
                break missingId;
            id = R.id.detailText;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null)
                break missingId;
            id = R.id.labelText;
            MultiLanguageTextView labelText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null)
                break missingId;
            // The root itself must be a LinearLayout; any other root type fails here with
            // ClassCastException, even after all children were found.
            return new ScheduleItemBinding((LinearLayout)rootView, descriptionText, titleText, dividerView, detailText, labelText);
        }
        // Reached only when a required child view is missing from the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ScheduleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the item's own root rather than
        // the parent, which bind needs. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.schedule_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
