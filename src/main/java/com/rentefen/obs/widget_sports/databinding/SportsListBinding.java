/*
 * Gives typed access to the sports_list layout: a nested content layout, a match RecyclerView, a
 * message text and a divider under a ConstraintLayout root. bind looks up six required children by
 * id in a fixed order and throws on the first missing one, so a built binding has no null fields.
 * inflate creates the tree detached, attaches it on request and then binds it.
 */
package com.rentefen.obs.widget_sports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_sports.R;

public final class SportsListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final View topDivider;

    public final MultiLanguageTextView suggestedMessage;

    public final RecyclerView matchList;

    /**
     * Arguments follow bind's lookup order; headerText becomes suggestedMessage and dividerView
     * becomes topDivider.
     */
    public SportsListBinding(ConstraintLayout rootLayout, MultiLanguageTextView titleView, ConstraintLayout contentLayout,
            MultiLanguageTextView footerText, RecyclerView matchList, MultiLanguageTextView headerText, View dividerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.matchList = matchList;
        this.suggestedMessage = headerText;
        this.topDivider = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static SportsListBinding bind(View rootView) {
        // id is set before each lookup, so a break leaves it on the first missing child. With
        // titleView and contentLayout present but footerText absent, the exception names
        // footerText.
        int id = R.id.titleView;
        missingId: {
            MultiLanguageTextView titleView = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null)
                break missingId;
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null)
                break missingId;
            id = R.id.footerText;
            MultiLanguageTextView footerText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null)
                break missingId;
            id = R.id.matchList;
            RecyclerView matchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (matchList == null)
                break missingId;
            id = R.id.headerText;
            MultiLanguageTextView headerText = (MultiLanguageTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null)
                break missingId;
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null)
                break missingId;
            // The root must be a ConstraintLayout; contentLayout is a separate child, not the root
            // itself.
            return new SportsListBinding((ConstraintLayout)rootView, titleView, contentLayout, footerText, matchList, headerText, dividerView);
        }
        // Reached only when a required child view is missing from the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing here keeps callers from ever receiving a partially bound list.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SportsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so inflate returns the list's own root for bind. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.sports_list, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
