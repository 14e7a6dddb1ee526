/*
 * Binds the video info layout: a ConstraintLayout root with a label, a divider, a value, a title,
 * a subtitle, two segment layouts, an icon and a description. bind checks the first six children
 * in one short-circuit chain, casts the root, then checks the last three in a second chain. The
 * first missing child ends in a NullPointerException that names its id. There is no inflate
 * method, so callers pass a view that already exists.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_videos.R;

public final class VideoInfoBinding implements ViewBinding {
    public final AppCompatImageView icon;
    public final AppCompatTextView value;
    public final ConstraintLayout container;
    public final View divider;
    public final MultiLanguageTextView description;
    public final AppCompatTextView label;
    public final MultiLanguageTextView subtitle;
    public final MultiLanguageTextView title;
    public final ConstraintLayout root;

    // actionSegment and iconSegment are required by the layout but not kept
    public VideoInfoBinding(
            ConstraintLayout root,
            AppCompatTextView label,
            View divider,
            AppCompatTextView value,
            MultiLanguageTextView title,
            MultiLanguageTextView subtitle,
            ConstraintLayout actionSegment,
            ConstraintLayout container,
            ConstraintLayout iconSegment,
            AppCompatImageView icon,
            MultiLanguageTextView description
    ) {
        // bind passes the cast root view as both root and container, so the two fields hold the
        // same object.
        this.root = root;
        this.label = label;
        this.divider = divider;
        this.value = value;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.icon = icon;
        this.description = description;
    }

    /**
     * Lookup order is label, divider, value, title, subtitle, actionSegment, iconSegment, icon,
     * description. Each id is written to id before its lookup, so the error path always reports
     * the last id tried.
     */
    public static VideoInfoBinding bind(View rootView) {
        int id;
        View divider;
        AppCompatTextView value;
        MultiLanguageTextView title;
        MultiLanguageTextView subtitle;
        ConstraintLayout actionSegment;
        ConstraintLayout iconSegment;
        AppCompatImageView icon;
        MultiLanguageTextView description;
        AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (id = R.id.label));
        if (label != null && (divider = ViewBindings.findChildViewById(rootView, (id = R.id.divider))) != null && (value = (AppCompatTextView) ViewBindings.findChildViewById(rootView, (id = R.id.value))) != null && (title = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, (id = R.id.title))) != null && (subtitle = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, (id = R.id.subtitle))) != null && (actionSegment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.actionSegment))) != null) {
            // The cast sits between the two chains. A root that is not a ConstraintLayout
            // therefore fails with ClassCastException once the first six children are found,
            // before iconSegment is looked up.
            ConstraintLayout container = (ConstraintLayout) rootView;
            if ((iconSegment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.iconSegment))) != null && (icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, (id = R.id.icon))) != null && (description = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, (id = R.id.description))) != null) {
                return new VideoInfoBinding(
                    container,
                    label,
                    divider,
                    value,
                    title,
                    subtitle,
                    actionSegment,
                    container,
                    iconSegment,
                    icon,
                    description
                );
            }
        }
        // For example, a layout with every view but the icon reports R.id.icon, and description is
        // never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
