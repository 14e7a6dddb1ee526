/*
 * Binds the fragment_photo_gallery layout. inflate creates the view tree and delegates to bind,
 * which looks up the photo list and the pull-to-refresh layout by id and throws a
 * NullPointerException naming the first one absent. The binding keeps the CoordinatorLayout root
 * and the RecyclerView as final fields.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;

import tv.obs.ovp.bei.R;

public final class FragmentPhotoGalleryBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView photoGalleryList;

    /**
     * swipeRefreshLayout is taken so that bind can require it, but no field holds it, so callers
     * cannot reach it through this binding.
     */
    public FragmentPhotoGalleryBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView photoGalleryList, @NonNull SimplePullToRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.photoGalleryList = photoGalleryList;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passing parent with false lets the inflater build layout parameters from it without
     * attaching. When attachToParent is true, a null parent causes a NullPointerException at
     * addView.
     */
    @NonNull
    public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoGalleryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break from this block leaves id set to the view that was not found, and the code after
        // the block turns that id into a resource name for the error. For example, a missing
        // photoGalleryList ends the block before swipeRefreshLayout is checked.
        missingId: {
            id = R.id.photoGalleryList;
            RecyclerView photoGalleryList = ViewBindings.findChildViewById(rootView, id);
            if (photoGalleryList == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SimplePullToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout. Any other root type throws a
            // ClassCastException here, but only after both lookups pass.
            return new FragmentPhotoGalleryBinding((CoordinatorLayout) rootView, photoGalleryList,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
