/*
 * Resolves eight required children under a ConstraintLayout root and keeps six of them; the two
 * shadow views are checked for presence only. bind tries the ids in a fixed order and stops at the
 * first one not found, naming it in a NullPointerException. inflate builds the layout without
 * attaching it, adds it to parent if asked, then binds the new root.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class FrameLayoutGroupBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final FrameLayout firstFrameLayout;

	public final ImageView iconView;

	public final FrameLayout secondFrameLayout;

	public final MultiLanguageTextView textView;

	public final ImageView imageView;

	public final FrameLayout thirdFrameLayout;

	/**
	 * shadowView and shadow1View are accepted but not stored, so callers cannot reach them through
	 * this binding.
	 */
	public FrameLayoutGroupBinding(ConstraintLayout rootView, View shadowView, View shadow1View,
			FrameLayout firstFrameLayout, ImageView iconView, FrameLayout secondFrameLayout,
			MultiLanguageTextView textView, ImageView imageView, FrameLayout thirdFrameLayout) {
		this.rootView = rootView;

		this.firstFrameLayout = firstFrameLayout;

		this.iconView = iconView;

		this.secondFrameLayout = secondFrameLayout;

		this.textView = textView;

		this.imageView = imageView;

		this.thirdFrameLayout = thirdFrameLayout;
	}

	public static FrameLayoutGroupBinding bind(View rootView) {
		int id;

		id = CommonUiResIds.shadowView;
		View shadowView = ViewBindings.findChildViewById(rootView, id);

		if (shadowView != null) {
			id = CommonUiResIds.shadow1View;
			View shadow1View = ViewBindings.findChildViewById(rootView, id);

			if (shadow1View != null) {
				id = CommonUiResIds.frameLayout;
				// The binding's first, second and third frame layouts come from frameLayout,
				// frameLayout3 and thirdFrameLayout, in that order.
				FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);

				if (firstFrameLayout != null) {
					id = CommonUiResIds.frameIconView;
					ImageView iconView = ViewBindings.findChildViewById(rootView, id);

					if (iconView != null) {
						id = CommonUiResIds.frameLayout3;
						FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);

						if (secondFrameLayout != null) {
							id = CommonUiResIds.frameTextView;
							MultiLanguageTextView textView = ViewBindings.findChildViewById(rootView, id);

							if (textView != null) {
								id = CommonUiResIds.frameImageView;
								ImageView imageView = ViewBindings.findChildViewById(rootView, id);

								if (imageView != null) {
									id = CommonUiResIds.thirdFrameLayout;
									FrameLayout thirdFrameLayout = ViewBindings.findChildViewById(rootView, id);

									if (thirdFrameLayout != null) {
										// The root cast runs only after all eight children are
										// found, so a missing child is reported before a root of
										// the wrong type fails with a ClassCastException.
										return new FrameLayoutGroupBinding((ConstraintLayout) rootView, shadowView,
												shadow1View, firstFrameLayout, iconView, secondFrameLayout, textView,
												imageView, thirdFrameLayout);
									}
								}
							}
						}
					}
				}
			}
		}
		String missingId = rootView.getResources().getResourceName(id);

		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static FrameLayoutGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with attachToRoot false still lets parent supply layout params. When
		// attachToParent is true, parent must be non-null or addView throws.
		View root = inflater.inflate(R.layout.frame_layout_group, parent, false);

		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
