/*
 * Binds the competitor list layout: a container, the competitor widget, two header images, a
 * progress bar, a content group, a recycler and several text views. inflate builds
 * R.layout.competitor_list and passes it to bind. bind checks eleven children in one fixed
 * short-circuit chain, then casts the root to ConstraintLayout and builds the binding; the first
 * missing child ends the chain with a NullPointerException that names its id. The constructor's
 * parameter names differ from the fields they fill, so argument order alone sets the pairing.
 */
package com.rentefen.obs.widget_videos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.competitors.CompetitorWidget;
import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_videos.R;

public final class CompetitorListBinding implements ViewBinding {
    public final CompetitorWidget competitorWidget;
    public final ImageView rightArrowButton;
    public final TextView videoTitle;
    public final TextView videoDuration;
    public final RecyclerView list;
    public final ImageView leftArrowButton;
    /**
     * A ConstraintLayout Group, found by R.id.contentGroup.
     */
    public final Group group;
    public final CustomProgressBar videoCardProgress;
    public final TextView description;
    public final MultiLanguageTextView videoTypeText;
    public final ConstraintLayout root;

    // container is required by the layout but not kept
    public CompetitorListBinding(
            ConstraintLayout root,
            ConstraintLayout container,
            CompetitorWidget widget,
            TextView name,
            ImageView logo,
            ImageView background,
            CustomProgressBar progress,
            Group group,
            TextView emptyText,
            RecyclerView list,
            TextView errorText,
            MultiLanguageTextView title
    ) {
        // Parameters land in fields with other names: name goes to description, logo to
        // leftArrowButton, background to rightArrowButton, emptyText to videoTitle and errorText
        // to videoDuration. Anyone calling the constructor directly must keep this argument order.
        this.root = root;
        this.competitorWidget = widget;
        this.description = name;
        this.leftArrowButton = logo;
        this.rightArrowButton = background;
        this.videoCardProgress = progress;
        this.group = group;
        this.videoTitle = emptyText;
        this.list = list;
        this.videoDuration = errorText;
        this.videoTypeText = title;
    }

    /**
     * Every lookup writes its id into id before calling findChildViewById, so on failure id holds
     * the first child missing in the chain order: container, competitor, competitorName,
     * headerLogo, headerBackground, progress, contentGroup, title, recycler, statusText, headline.
     */
    public static CompetitorListBinding bind(View rootView) {
        int id;
        CompetitorWidget widget;
        TextView name;
        ImageView logo;
        ImageView background;
        CustomProgressBar progress;
        Group group;
        TextView emptyText;
        RecyclerView list;
        TextView errorText;
        MultiLanguageTextView title;
        // The container is checked first. If it is absent nothing else is looked up, and the
        // message names R.id.container.
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.container));
        // Several fields come from ids with different names: emptyText from R.id.title, errorText
        // from R.id.statusText, title from R.id.headline, and name from R.id.competitorName. Changing
        // the layout ids means updating these pairs.
        if (container != null && (widget = (CompetitorWidget) ViewBindings.findChildViewById(rootView, (id = R.id.competitor))) != null && (name = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.competitorName))) != null && (logo = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.headerLogo))) != null && (background = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.headerBackground))) != null && (progress = (CustomProgressBar) ViewBindings.findChildViewById(rootView, (id = R.id.progress))) != null && (group = (Group) ViewBindings.findChildViewById(rootView, (id = R.id.contentGroup))) != null && (emptyText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.title))) != null && (list = (RecyclerView) ViewBindings.findChildViewById(rootView, (id = R.id.recycler))) != null && (errorText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.statusText))) != null && (title = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, (id = R.id.headline))) != null) {
            // The root is cast only after all eleven children are found, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than with the missing-view
            // message.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new CompetitorListBinding(
                root,
                container,
                widget,
                name,
                logo,
                background,
                progress,
                group,
                emptyText,
                list,
                errorText,
                title
            );
        }
        // For example, a layout with everything except the recycler reports R.id.recycler, and
        // statusText and headline are never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * Inflates unattached and adds the view itself, so bind receives the list root and not the
     * parent. parent is only needed when attachToParent is true.
     */
    public static CompetitorListBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        int resource = R.layout.competitor_list;
        View view = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
