/*
 * Wraps a layout whose root view is itself an EmptyDataWidget, exposing that one widget both as
 * the root and as a named field; bind builds the wrapper from an existing view.
 */
package com.rentefen.obs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentefen.obs.commonui.cta_custom.EmptyDataWidget;

public final class EmptyDataBinding implements ViewBinding {
    @NonNull
    public final EmptyDataWidget rootView;

    @NonNull
    public final EmptyDataWidget emptyDataWidget;

    public EmptyDataBinding(@NonNull EmptyDataWidget rootView,
            @NonNull EmptyDataWidget emptyDataWidget) {
        this.rootView = rootView;
        this.emptyDataWidget = emptyDataWidget;
    }

    @Override
    @NonNull
    public EmptyDataWidget getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyDataBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected
        // explicitly with an exception naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the widget, so both fields hold the same object; a root of another class
        // fails here with ClassCastException.
        EmptyDataWidget emptyDataWidget = (EmptyDataWidget) rootView;

        return new EmptyDataBinding((EmptyDataWidget) rootView, emptyDataWidget);
    }
}
