/*
 * Binds a medal list item whose root is a LinearLayout. bind walks seven children in a fixed order
 * (image, icon, frame, content, title, divider, subtitle) and stops with a NullPointerException at
 * the first one that is missing. The constructor then exposes the icon, title, divider and
 * subtitle as fields alongside the root.
 */
package com.rentefen.obs.widget_medals.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.widget_medals.R;

public final class MedalItemBinding implements ViewBinding {
    public final View sportSeparator;
    public final AppCompatImageView icon;
    public final LinearLayout root;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    public MedalItemBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, FrameLayout frameLayout, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, View view, AppCompatTextView appCompatTextView2) {
        this.root = linearLayout;
        // icon takes the second image argument, which bind fills from itemIcon, not from
        // itemImage.
        this.icon = appCompatImageView2;
        this.title = appCompatTextView;
        // sportSeparator is the view found under itemDivider. It is held as a plain View, so any
        // view type is accepted there.
        this.sportSeparator = view;
        this.subtitle = appCompatTextView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Each nested check runs only when the previous child was found, and id is reassigned just
     * before each lookup. For example, if itemFrame is absent, id still equals R.id.itemFrame when
     * control falls through to the throw.
     */
    public static MedalItemBinding bind(View view) {
        int id = R.id.itemImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.itemIcon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView2 != null) {
                id = R.id.itemFrame;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.itemContent;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        id = R.id.itemTitle;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView != null) {
                            id = R.id.itemDivider;
                            // The divider is the only lookup without a cast, so it can fail only
                            // on absence, not on type.
                            View dividerView = ViewBindings.findChildViewById(view, id);
                            if (dividerView != null) {
                                id = R.id.itemSubtitle;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView2 != null) {
                                    // The arguments follow the constructor's positional order,
                                    // which differs from the field order, so reordering either
                                    // side moves views between fields without any error.
                                    return new MedalItemBinding((LinearLayout) view, appCompatImageView, appCompatImageView2, frameLayout, constraintLayout, appCompatTextView, dividerView, appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
