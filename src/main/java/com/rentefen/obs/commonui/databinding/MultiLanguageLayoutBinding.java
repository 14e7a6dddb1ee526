/*
 * Resolves eight required children of a ConstraintLayout root and keeps five; divider,
 * contentLabel and titleIconView are only checked to exist. Lookups run in a fixed order, and the
 * first missing id is named in the thrown NullPointerException. inflate creates the layout
 * detached, adds it to parent when asked, then binds the new root.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class MultiLanguageLayoutBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final MultiLanguageTextView actionView;

	public final ImageView iconView;

	public final TextView firstTextView;

	public final TextView secondTextView;

	public final MultiLanguageTextView titleView;

	/**
	 * divider, contentLabel and titleIconView are constructor arguments with no fields, so a
	 * caller that needs them has to look them up on rootView.
	 */
	public MultiLanguageLayoutBinding(ConstraintLayout rootView, MultiLanguageTextView actionView,
			ImageView iconView, TextView firstTextView, View divider, TextView secondTextView,
			MultiLanguageTextView titleView, MultiLanguageTextView contentLabel, ImageView titleIconView) {
		this.rootView = rootView;

		this.actionView = actionView;

		this.iconView = iconView;

		this.firstTextView = firstTextView;

		this.secondTextView = secondTextView;

		this.titleView = titleView;
	}

	public static MultiLanguageLayoutBinding bind(View rootView) {
		int id;

		// id always holds the id of the latest lookup. For example, if firstTextView is missing,
		// id equals CommonUiResIds.firstTextView when the exception is built, and the later
		// lookups never run.
		id = CommonUiResIds.actionView;
		MultiLanguageTextView actionView = ViewBindings.findChildViewById(rootView, id);

		if (actionView != null) {
			id = CommonUiResIds.iconView;
			ImageView iconView = ViewBindings.findChildViewById(rootView, id);

			if (iconView != null) {
				id = CommonUiResIds.firstTextView;
				TextView firstTextView = ViewBindings.findChildViewById(rootView, id);

				if (firstTextView != null) {
					id = CommonUiResIds.divider;
					View divider = ViewBindings.findChildViewById(rootView, id);

					if (divider != null) {
						id = CommonUiResIds.secondTextView;
						TextView secondTextView = ViewBindings.findChildViewById(rootView, id);

						if (secondTextView != null) {
							// titleView is resolved with titleView2, not CommonUiResIds.titleView.
							id = CommonUiResIds.titleView2;
							MultiLanguageTextView titleView = ViewBindings.findChildViewById(rootView, id);

							if (titleView != null) {
								id = CommonUiResIds.contentLabel;
								MultiLanguageTextView contentLabel = ViewBindings.findChildViewById(rootView, id);

								if (contentLabel != null) {
									id = CommonUiResIds.titleIconView;
									ImageView titleIconView = ViewBindings.findChildViewById(rootView, id);

									if (titleIconView != null) {
										// The root cast happens last, so a ConstraintLayout-typed
										// root is needed only once every child exists.
										return new MultiLanguageLayoutBinding((ConstraintLayout) rootView, actionView,
												iconView, firstTextView, divider, secondTextView, titleView,
												contentLabel, titleIconView);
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

	public static MultiLanguageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// parent supplies layout params without being attached to; it must be non-null if
		// attachToParent is true.
		View root = inflater.inflate(R.layout.multi_language_layout, parent, false);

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
