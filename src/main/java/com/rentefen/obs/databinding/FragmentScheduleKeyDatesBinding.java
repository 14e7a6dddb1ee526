/*
 * Binds the fragment_schedule_key_dates layout, whose root is a LinearLayout. inflate creates the
 * view tree and passes its root to bind. bind finds a day selector, the key-dates list and a
 * pull-to-refresh layout in that order; on the first missing one it throws a NullPointerException
 * carrying that view's resource name. The root, the day selector and the list are exposed as final
 * fields.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;
import com.rentefen.obs.commonui.dayselector.DaySelectorWidget;

import tv.obs.ovp.bei.R;

public final class FragmentScheduleKeyDatesBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the view whose id is scheduleKeyDatesDaySelector, not scheduleDaySelector.
     * Renaming that id in the layout has to be matched in bind, or binding throws.
     */
    @NonNull
    public final DaySelectorWidget scheduleDaySelector;

    @NonNull
    public final RecyclerView scheduleKeyDatesList;

    /**
     * swipeRefreshLayout is a required argument because bind insists on finding it, but the
     * constructor stores no field for it.
     */
    public FragmentScheduleKeyDatesBinding(@NonNull LinearLayout rootView,
            @NonNull DaySelectorWidget scheduleDaySelector,
            @NonNull RecyclerView scheduleKeyDatesList,
            @NonNull SimplePullToRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.scheduleDaySelector = scheduleDaySelector;
        this.scheduleKeyDatesList = scheduleKeyDatesList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because the root is then attached with
     * parent.addView after inflation.
     */
    @NonNull
    public static FragmentScheduleKeyDatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_schedule_key_dates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleKeyDatesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this block skips construction and keeps id at the failed lookup. For
        // example, a missing scheduleKeyDatesList leaves id at R.id.scheduleKeyDatesList.
        missingId: {
            id = R.id.scheduleKeyDatesDaySelector;
            DaySelectorWidget scheduleDaySelector = ViewBindings.findChildViewById(rootView, id);
            if (scheduleDaySelector == null) {
                break missingId;
            }

            id = R.id.scheduleKeyDatesList;
            RecyclerView scheduleKeyDatesList = ViewBindings.findChildViewById(rootView, id);
            if (scheduleKeyDatesList == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Casting only here means a root that is not a LinearLayout fails with a
            // ClassCastException once all three views are found.
            return new FragmentScheduleKeyDatesBinding((LinearLayout) rootView, scheduleDaySelector,
                    scheduleKeyDatesList, swipeRefreshLayout);
        }
        // Reports only the first missing view in lookup order, by its package-qualified resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
