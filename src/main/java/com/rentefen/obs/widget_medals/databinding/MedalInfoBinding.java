/*
 * Binds a LinearLayout holding three text views, found under titleText, valueText and captionText,
 * and throws a NullPointerException naming the first of those ids that is absent.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_medals.R;

public final class MedalInfoBinding implements ViewBinding {
    public final TextView bronzeTextView;
    public final LinearLayout root;
    public final TextView goldTextView;
    public final TextView silverTextView;

    public MedalInfoBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.root = linearLayout;
        this.goldTextView = textView;
        this.silverTextView = textView2;
        this.bronzeTextView = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * The field names do not follow the ids: titleText feeds goldTextView, valueText feeds
     * silverTextView and captionText feeds bronzeTextView.
     */
    public static MedalInfoBinding bind(View view) {
        int id = R.id.titleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.valueText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.captionText;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    // The root is cast to LinearLayout only after all three children are found, so
                    // a wrong root type shows up as a ClassCastException once the ids check out.
                    return new MedalInfoBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
