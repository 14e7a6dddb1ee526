/*
 * Wraps the medal action layout in typed references. inflate builds the view tree and hands it to
 * bind, which requires the action button and the action text to exist before it builds the binding
 * around the root ConstraintLayout. A missing child stops binding with a NullPointerException that
 * names its resource id.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.R;

/**
 * Binding whose noFavoriteTeamsContainer field is the same ConstraintLayout as root, not a separate child.
 */
public final class MedalActionBinding implements ViewBinding {
    public final MultiLanguageButton actionButton;
    public final ConstraintLayout noFavoriteTeamsContainer;
    public final ConstraintLayout root;

    public MedalActionBinding(ConstraintLayout constraintLayout, MultiLanguageButton multiLanguageButton, ConstraintLayout constraintLayout2, MultiLanguageTextView multiLanguageTextView) {
        this.root = constraintLayout;
        this.actionButton = multiLanguageButton;
        this.noFavoriteTeamsContainer = constraintLayout2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static MedalActionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed but not attached, so its layout params still apply to the new root.
        // Attaching is then done by hand only when attachToParent is true, so viewGroup must not
        // be null in that case.
        View inflate = layoutInflater.inflate(R.layout.medal_action, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MedalActionBinding bind(View view) {
        int id = R.id.actionButton;
        MultiLanguageButton multiLanguageButton = (MultiLanguageButton) ViewBindings.findChildViewById(view, id);
        if (multiLanguageButton != null) {
            // The root itself is cast, so bind throws ClassCastException unless the layout's top
            // view is a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.actionText;
            MultiLanguageTextView multiLanguageTextView = (MultiLanguageTextView) ViewBindings.findChildViewById(view, id);
            if (multiLanguageTextView != null) {
                return new MedalActionBinding(constraintLayout, multiLanguageButton, constraintLayout, multiLanguageTextView);
            }
        }
        // Reached only when a lookup fails, and id still holds the id being looked up at that
        // point, so the message names that child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
