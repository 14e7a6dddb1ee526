/*
 * Binds a title layout: bind requires a MultiLanguageTextView under titleText and exposes only the
 * root LinearLayout.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_medals.R;

public final class MedalTitleBinding implements ViewBinding {
    public final LinearLayout root;

    public MedalTitleBinding(LinearLayout linearLayout, MultiLanguageTextView multiLanguageTextView, LinearLayout linearLayout2) {
        this.root = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static MedalTitleBinding bind(View view) {
        int id = R.id.titleText;
        MultiLanguageTextView multiLanguageTextView = (MultiLanguageTextView) ViewBindings.findChildViewById(view, id);
        if (multiLanguageTextView != null) {
            // The root view is cast once and passed for both LinearLayout parameters, so the two
            // refer to the same object.
            LinearLayout linearLayout = (LinearLayout) view;
            return new MedalTitleBinding(linearLayout, multiLanguageTextView, linearLayout);
        }
        // Reached only when titleText is absent, so the message always names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
