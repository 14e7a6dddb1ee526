/*
 * Inflates or binds the photo gallery layout and exposes its title, subtitle, icon, preview list,
 * footer and divider views together with the root. inflate creates the view tree from
 * R.layout.photo_gallery, optionally adds it to the parent, and then delegates to bind. bind
 * resolves eight children in a fixed order, stops at the first one missing and throws with its
 * resource name. When all eight are present, it passes them to the constructor, which keeps six of
 * them plus the root.
 */
package com.rentefen.obs.widget_photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_photos.R;

/**
 * Binding for the photo gallery
 */
public final class PhotoGalleryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Refers to the same ConstraintLayout object as root, because bind passes the root layout for
     * both arguments.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final MultiLanguageTextView footer;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView photoGalleryPreviewItems;

    /**
     * Holds whatever view carries R.id.divider; its type is checked only as View.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final MultiLanguageTextView subtitle;

    @NonNull
    public final MultiLanguageTextView title;

    public PhotoGalleryBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout content, @NonNull MultiLanguageTextView title,
        @NonNull ConstraintLayout container, @NonNull MultiLanguageTextView subtitle,
        @NonNull AppCompatImageView icon, @NonNull RecyclerView list,
        @NonNull MultiLanguageTextView footer, @NonNull CustomProgressBar progressBar,
        @NonNull View divider) {
        this.root = rootView;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.photoGalleryPreviewItems = list;
        this.footer = footer;
        this.topDivider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToParent false lets the inflater derive layout
        // parameters from the parent without adding the view; attaching is done separately below.
        View root = inflater.inflate(R.layout.photo_gallery, parent, false);
        if (attachToParent) {
            // With a null parent and attachToParent true, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoGalleryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException before any id is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.gallery_title;
            MultiLanguageTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Lookup order decides which id the error names. With the title present but no
            // gallery_container, the message names gallery_container even if later ids are also
            // missing.
            id = R.id.gallery_container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.gallery_subtitle;
            MultiLanguageTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.gallery_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.gallery_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.gallery_footer;
            MultiLanguageTextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.gallery_progress_bar;
            CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new PhotoGalleryBinding(rootLayout, rootLayout, title, container, subtitle, icon, list, footer,
                progressBar, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
