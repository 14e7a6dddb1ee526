/*
 * Binds a stats row rooted in a LinearLayoutCompat with three AppCompatTextView children, checked
 * in the order titleText, valueText, captionText. The first missing one ends binding with a
 * NullPointerException naming it. MedalsHeaderBinding2 builds one of these for its stats child.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_medals.R;

public final class MedalStatsBinding implements ViewBinding {
    public final AppCompatTextView icon;
    public final LinearLayoutCompat root;
    public final AppCompatTextView title;
    public final AppCompatTextView divider;

    /**
     * titleText goes to title, valueText to divider and captionText to icon, so all three fields
     * are text views.
     */
    public MedalStatsBinding(LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.root = linearLayoutCompat;
        this.title = appCompatTextView;
        this.divider = appCompatTextView2;
        this.icon = appCompatTextView3;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.root;
    }

    public static MedalStatsBinding bind(View view) {
        int id = R.id.titleText;
        // Each result is cast to AppCompatTextView, so a child with the right id but another view
        // type throws ClassCastException rather than the missing-view exception.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.valueText;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView2 != null) {
                id = R.id.captionText;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView3 != null) {
                    return new MedalStatsBinding((LinearLayoutCompat) view, appCompatTextView, appCompatTextView2, appCompatTextView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
