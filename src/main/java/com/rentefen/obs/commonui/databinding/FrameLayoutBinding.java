/*
 * Wraps a view that must be a FrameLayout, with no child lookups.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class FrameLayoutBinding implements ViewBinding {
	public final FrameLayout rootView;

	public FrameLayoutBinding(FrameLayout rootView) {
		this.rootView = rootView;
	}

	public static FrameLayoutBinding bind(View rootView) {
		// A null root fails here with a message naming rootView. A root that is not a FrameLayout
		// fails the cast below with a ClassCastException.
		Objects.requireNonNull(rootView, "rootView");
		return new FrameLayoutBinding((FrameLayout) rootView);
	}

	@Override
	public FrameLayout getRoot() {
		return rootView;
	}
}
