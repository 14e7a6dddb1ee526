/*
 * Inflates or binds a photo list layout whose FrameLayout root holds one RecyclerView. inflate
 * builds the tree from R.layout.photo_list, optionally adds it to the parent, and delegates to
 * bind. bind finds the list by R.id.photo_list and either returns a binding of root and list or
 * throws a NullPointerException naming the missing id.
 */
package com.rentefen.obs.widget_photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_photos.R;

/**
 * View binding for photo list
 */
public final class PhotoListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView list;

    public PhotoListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
        this.root = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching happens in the next step, so bind
        // always receives the inflated root itself.
        View root = inflater.inflate(R.layout.photo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.photo_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new PhotoListBinding((FrameLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
