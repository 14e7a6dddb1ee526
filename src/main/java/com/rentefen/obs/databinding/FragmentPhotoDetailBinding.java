/*
 * Binds the fragment_photo_detail layout to typed view references, so callers reach its views
 * without repeated id lookups. A caller can use inflate, which creates the view tree and passes
 * its root to bind, or can pass an already-inflated root to bind directly. bind resolves fifteen
 * child views by id in a fixed order. It stops at the first one it cannot find and throws a
 * NullPointerException naming that view's resource. Only when every lookup succeeds does it build
 * the binding, which keeps the root and eleven of the views as final public fields set once in the
 * constructor.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.commonui.search.TagViewGroup;
import com.rentefen.obs.widget_photos.ui.details.PhotoDetailsCarousel;

import tv.obs.ovp.bei.R;

/**
 * Holds the views of one inflated copy of the layout. Because every field is final, each new
 * inflation needs its own binding.
 */
public final class FragmentPhotoDetailBinding implements ViewBinding {

    /**
     * The layout's top-level view, returned by getRoot. bind casts the inflated root to
     * ConstraintLayout, so the layout's root element must be of that type or binding fails with a
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MultiLanguageTextView bodyAuthor;

    @NonNull
    public final MultiLanguageTextView bodyDescription;

    @NonNull
    public final TagViewGroup bodyTagGroup;

    @NonNull
    public final MultiLanguageTextView bodyTitle;

    @NonNull
    public final AppCompatImageView headerArrow;

    @NonNull
    public final AppCompatImageView headerClose;

    @NonNull
    public final MultiLanguageTextView headerDay;

    @NonNull
    public final MultiLanguageTextView headerIndex;

    @NonNull
    public final ConstraintLayout infoBodyContainer;

    @NonNull
    public final ConstraintLayout infoHeaderContainer;

    @NonNull
    public final PhotoDetailsCarousel photoListWidget;

    /**
     * Takes one argument per view that bind resolves, in bind's lookup order, and stores the root
     * plus the views that have fields. It does no null checks of its own and relies on bind to
     * pass only views it actually found.
     */
    public FragmentPhotoDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull MultiLanguageTextView bodyAuthor, @NonNull MultiLanguageTextView bodyDescription,
            @NonNull AppCompatImageView bodyShare,
            @NonNull TagViewGroup bodyTagGroup, @NonNull MultiLanguageTextView bodyTitle,
            @NonNull AppCompatImageView headerArrow, @NonNull AppCompatImageView headerClose,
            @NonNull MultiLanguageTextView headerDay, @NonNull MultiLanguageTextView headerIndex,
            @NonNull ConstraintLayout infoBodyContainer, @NonNull ConstraintLayout infoHeaderContainer,
            @NonNull LinearLayout photoDetailHeaderContainer, @NonNull LinearLayout photoDetailInfoContainer,
            @NonNull PhotoDetailsCarousel photoListWidget, @NonNull View separator) {
        this.rootView = rootView;
        this.bodyAuthor = bodyAuthor;
        this.bodyDescription = bodyDescription;
        this.bodyTagGroup = bodyTagGroup;
        this.bodyTitle = bodyTitle;
        this.headerArrow = headerArrow;
        this.headerClose = headerClose;
        this.headerDay = headerDay;
        this.headerIndex = headerIndex;
        this.infoBodyContainer = infoBodyContainer;
        this.infoHeaderContainer = infoHeaderContainer;
        this.photoListWidget = photoListWidget;
    }

    /**
     * Satisfies ViewBinding and returns the same root view on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent forced to false, so the parent only supplies layout parameters,
     * then adds the root explicitly when asked. parent must be non-null whenever attachToParent is
     * true, or addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root already inflated from this layout. rootView must be a ConstraintLayout
     * with every looked-up id among its descendants.
     */
    @NonNull
    public static FragmentPhotoDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup jump past the constructor straight to the error
        // path, with id still naming the view that was not found. For example, if bodyAuthor is
        // present but bodyDescription is absent, id equals R.id.bodyDescription when control
        // leaves the block, and bodyShare is never looked up.
        missingId: {
            id = R.id.bodyAuthor;
            MultiLanguageTextView bodyAuthor = ViewBindings.findChildViewById(rootView, id);
            if (bodyAuthor == null) {
                break missingId;
            }

            id = R.id.bodyDescription;
            MultiLanguageTextView bodyDescription = ViewBindings.findChildViewById(rootView, id);
            if (bodyDescription == null) {
                break missingId;
            }

            // bodyShare, like the other views that have no field, is still required: if it is
            // missing, binding aborts exactly as it would for a stored view.
            id = R.id.bodyShare;
            AppCompatImageView bodyShare = ViewBindings.findChildViewById(rootView, id);
            if (bodyShare == null) {
                break missingId;
            }

            id = R.id.bodyTagGroup;
            TagViewGroup bodyTagGroup = ViewBindings.findChildViewById(rootView, id);
            if (bodyTagGroup == null) {
                break missingId;
            }

            id = R.id.bodyTitle;
            MultiLanguageTextView bodyTitle = ViewBindings.findChildViewById(rootView, id);
            if (bodyTitle == null) {
                break missingId;
            }

            id = R.id.headerArrow;
            AppCompatImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
            if (headerArrow == null) {
                break missingId;
            }

            id = R.id.headerClose;
            AppCompatImageView headerClose = ViewBindings.findChildViewById(rootView, id);
            if (headerClose == null) {
                break missingId;
            }

            id = R.id.headerDay;
            MultiLanguageTextView headerDay = ViewBindings.findChildViewById(rootView, id);
            if (headerDay == null) {
                break missingId;
            }

            id = R.id.headerIndex;
            MultiLanguageTextView headerIndex = ViewBindings.findChildViewById(rootView, id);
            if (headerIndex == null) {
                break missingId;
            }

            id = R.id.infoBodyContainer;
            ConstraintLayout infoBodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoBodyContainer == null) {
                break missingId;
            }

            id = R.id.infoHeaderContainer;
            ConstraintLayout infoHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoHeaderContainer == null) {
                break missingId;
            }

            id = R.id.photo_detail_header_container;
            LinearLayout photoDetailHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoDetailHeaderContainer == null) {
                break missingId;
            }

            id = R.id.photoDetailInfoContainer;
            LinearLayout photoDetailInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoDetailInfoContainer == null) {
                break missingId;
            }

            id = R.id.photoListWidget;
            PhotoDetailsCarousel photoListWidget = ViewBindings.findChildViewById(rootView, id);
            if (photoListWidget == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The cast runs only after all fifteen lookups succeed, so a wrong root type surfaces
            // as a ClassCastException rather than the missing-view message.
            return new FragmentPhotoDetailBinding((ConstraintLayout) rootView, bodyAuthor,
                    bodyDescription, bodyShare, bodyTagGroup, bodyTitle, headerArrow, headerClose, headerDay,
                    headerIndex, infoBodyContainer, infoHeaderContainer, photoDetailHeaderContainer,
                    photoDetailInfoContainer, photoListWidget, separator);
        }
        // getResourceName gives the package-qualified name of the failing id, in the form
        // package:id/name, so the message identifies the exact view. Only the first missing view
        // in lookup order is reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
