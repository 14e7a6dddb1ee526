/*
 * Binds the fragment_schedule_event_list layout, whose root is a LinearLayout. inflate creates the
 * tree and hands it to bind. bind looks up the event list, the day selector and the
 * pull-to-refresh layout in that order, and either builds the binding or throws a
 * NullPointerException naming the first absent view. The root, the list and the day selector are
 * exposed as final fields.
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

public final class FragmentScheduleEventListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView eventList;

    @NonNull
    public final DaySelectorWidget scheduleDaySelector;

    /**
     * Accepts all three views bind finds, but stores only the list and the day selector.
     * swipeRefreshLayout is required by bind yet not reachable from the binding.
     */
    public FragmentScheduleEventListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView eventList, @NonNull DaySelectorWidget scheduleDaySelector,
            @NonNull SimplePullToRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.eventList = eventList;
        this.scheduleDaySelector = scheduleDaySelector;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null, since the root is added through
     * parent.addView. With false, parent only shapes the layout parameters.
     */
    @NonNull
    public static FragmentScheduleEventListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_schedule_event_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleEventListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed check breaks out with id naming that view. For example, if eventList is
        // found but scheduleDaySelector is not, id is left at R.id.scheduleDaySelector and
        // swipeRefreshLayout is never looked up.
        missingId: {
            id = R.id.eventList;
            RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
            if (eventList == null) {
                break missingId;
            }

            id = R.id.scheduleDaySelector;
            DaySelectorWidget scheduleDaySelector = ViewBindings.findChildViewById(rootView, id);
            if (scheduleDaySelector == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup succeeds, so a different
            // root type throws a ClassCastException instead of the missing-view error.
            return new FragmentScheduleEventListBinding((LinearLayout) rootView, eventList,
                    scheduleDaySelector, swipeRefreshLayout);
        }
        // The resource name of the first missing id becomes the exception message. Later ids are
        // not checked once one lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
