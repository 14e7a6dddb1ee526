/*
 * Turns the fragment_filter_mainpage layout into one object with typed fields for its views.
 * inflate builds the layout without attaching it, adds it to the parent if asked, and then passes
 * the root to bind. bind looks up the buttons include, its container and the list include by id.
 * It wraps the two includes in their own binding objects and builds the result only after every
 * lookup succeeds. The first view that cannot be found ends the lookup, and its resource name is
 * reported in a NullPointerException.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.obs.ovp.bei.R;

public final class FragmentFilterMainpageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FilterButtonsBinding filterPageButtons;

    @NonNull
    public final FrameLayout filterPageButtonsContainer;

    @NonNull
    public final FilterListBinding2 widgetFilterMainPageList;

    public FragmentFilterMainpageBinding(@NonNull ConstraintLayout rootView,
            @NonNull FilterButtonsBinding filterPageButtons,
            @NonNull FrameLayout filterPageButtonsContainer,
            @NonNull FilterListBinding2 widgetFilterMainPageList) {
        this.rootView = rootView;
        this.filterPageButtons = filterPageButtons;
        this.filterPageButtonsContainer = filterPageButtonsContainer;
        this.widgetFilterMainPageList = widgetFilterMainPageList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterMainpageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the parent's layout params for the root but leaves attaching to the
        // next step. parent may be null only when attachToParent is false, because addView is
        // called on it when the flag is true.
        View root = inflater.inflate(R.layout.fragment_filter_mainpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterMainpageBinding bind(@NonNull View rootView) {
        int id;
        // When a lookup returns null, control breaks out of this labeled block while id still
        // holds the id that failed, so the code after the block can name it in the message.
        missingId: {
            id = R.id.filterPageButtons;
            View filterPageButtons = ViewBindings.findChildViewById(rootView, id);
            if (filterPageButtons == null) {
                break missingId;
            }
            // FragmentFilterListBinding uses the same FilterButtonsBinding, so any view that binding
            // requires must exist in this include too.
            FilterButtonsBinding binding_filterPageButtons = FilterButtonsBinding.bind(filterPageButtons);

            id = R.id.filterPageButtonsContainer;
            FrameLayout filterPageButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterPageButtonsContainer == null) {
                break missingId;
            }

            id = R.id.widgetFilterMainPageList;
            View widgetFilterMainPageList = ViewBindings.findChildViewById(rootView, id);
            if (widgetFilterMainPageList == null) {
                break missingId;
            }
            // FilterListBinding2 is a separate class from FragmentFilterListBinding. Its bind may throw
            // for views missing inside the include.
            FilterListBinding2 binding_widgetFilterMainPageList = FilterListBinding2.bind(widgetFilterMainPageList);

            // The cast expects the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all three lookups have passed.
            return new FragmentFilterMainpageBinding((ConstraintLayout) rootView, binding_filterPageButtons,
                    filterPageButtonsContainer, binding_widgetFilterMainPageList);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
