/*
 * Wraps a loading view whose ConstraintLayout root contains an icon and a progress bar. bind looks
 * up R.id.loading_icon and then R.id.progress_bar, passing both to the constructor once found. If
 * either is absent, it throws a NullPointerException naming the first absent resource.
 */
package com.rentefen.obs.widget_photos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.widget_photos.R;

/**
 * View binding for photo loading icon
 */
public final class PhotoLoadingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final CustomProgressBar progress;

    public PhotoLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
        @NonNull CustomProgressBar progressBar) {
        this.root = rootView;
        this.icon = icon;
        this.progress = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // This resolves the same R.id.progress_bar id as the card binding, but the search
            // covers only children of this rootView.
            id = R.id.progress_bar;
            CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast runs after both lookups, so a root of another type fails with
            // ClassCastException rather than the missing-id error.
            return new PhotoLoadingBinding((ConstraintLayout) rootView, icon, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
