/*
 * Finds and holds the views of the filter list page: the item list, a buttons container, and three
 * included layouts for search, buttons and status bar. inflate builds the layout and gives its
 * root to bind, which looks up five children in order. Each included layout is wrapped in its own
 * binding right after its lookup, and the first child absent stops binding with an exception
 * naming its id.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.obs.ovp.bei.R;

public final class FragmentFilterListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView filterListPageItems;

    @NonNull
    public final FilterSearchBinding filterListPageSearch;

    /**
     * The buttons binding wraps the included layout, while filterPageButtonsContainer below is a
     * separate FrameLayout looked up by its own id.
     */
    @NonNull
    public final FilterButtonsBinding filterPageButtons;

    @NonNull
    public final FrameLayout filterPageButtonsContainer;

    @NonNull
    public final FilterStatusBinding filterStatusBar;

    public FragmentFilterListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView filterListPageItems,
            @NonNull FilterSearchBinding filterListPageSearch,
            @NonNull FilterButtonsBinding filterPageButtons,
            @NonNull FrameLayout filterPageButtonsContainer,
            @NonNull FilterStatusBinding filterStatusBar) {
        this.rootView = rootView;
        this.filterListPageItems = filterListPageItems;
        this.filterListPageSearch = filterListPageSearch;
        this.filterPageButtons = filterPageButtons;
        this.filterPageButtonsContainer = filterPageButtonsContainer;
        this.filterStatusBar = filterStatusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, inflate returns the new layout, not parent, so bind gets the right
        // root; the view is added to the parent afterwards only when asked.
        View root = inflater.inflate(R.layout.fragment_filter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterListBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress and a break keeps it, so a layout that has the list but
        // lacks the search view reports filterListPageSearch.
        int id;
        missingId: {
            id = R.id.filterListPageItems;
            RecyclerView filterListPageItems = ViewBindings.findChildViewById(rootView, id);
            if (filterListPageItems == null) {
                break missingId;
            }

            id = R.id.filterListPageSearch;
            View filterListPageSearch = ViewBindings.findChildViewById(rootView, id);
            if (filterListPageSearch == null) {
                break missingId;
            }
            FilterSearchBinding binding_filterListPageSearch = FilterSearchBinding.bind(filterListPageSearch);

            id = R.id.filterPageButtons;
            View filterPageButtons = ViewBindings.findChildViewById(rootView, id);
            if (filterPageButtons == null) {
                break missingId;
            }
            FilterButtonsBinding binding_filterPageButtons = FilterButtonsBinding.bind(filterPageButtons);

            id = R.id.filterPageButtonsContainer;
            FrameLayout filterPageButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterPageButtonsContainer == null) {
                break missingId;
            }

            // The status bar's id is written filter_status_bar in the layout, yet its field is
            // filterStatusBar.
            id = R.id.filter_status_bar;
            View filterStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (filterStatusBar == null) {
                break missingId;
            }
            FilterStatusBinding binding_filterStatusBar = FilterStatusBinding.bind(filterStatusBar);

            // The root is cast to ConstraintLayout; any other root type fails with a
            // ClassCastException.
            return new FragmentFilterListBinding((ConstraintLayout) rootView, filterListPageItems,
                    binding_filterListPageSearch, binding_filterPageButtons, filterPageButtonsContainer,
                    binding_filterStatusBar);
        }
        // getResourceName gives the readable name of the id left in place by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
