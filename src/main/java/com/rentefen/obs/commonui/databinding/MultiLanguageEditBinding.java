/*
 * Binds a ConstraintLayout root holding a title, an edit text and an edit icon, resolved in that
 * order. The root serves as both rootView and container, so the two fields always point at the
 * same object. A missing child stops bind with its resource name, and inflate attaches the new
 * view to parent only when asked before binding it.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageEditText;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class MultiLanguageEditBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final ConstraintLayout container;

	public final MultiLanguageEditText editText;

	public final ImageView iconView;

	public final MultiLanguageTextView titleView;

	/**
	 * The arguments arrive in a different order from the fields: title, container, edit text,
	 * icon.
	 */
	public MultiLanguageEditBinding(ConstraintLayout rootView, MultiLanguageTextView titleView,
			ConstraintLayout multiLanguageEditContainer, MultiLanguageEditText editText, ImageView editIconView) {
		this.rootView = rootView;

		this.container = multiLanguageEditContainer;

		this.editText = editText;

		this.iconView = editIconView;

		this.titleView = titleView;
	}

	public static MultiLanguageEditBinding bind(View rootView) {
		int id;

		id = CommonUiResIds.multiLanguageTitle;
		MultiLanguageTextView titleView = ViewBindings.findChildViewById(rootView, id);

		if (titleView != null) {
			// The cast runs after the title check. A root without the title therefore reports the
			// missing id first, while a root that holds the title but is not a ConstraintLayout
			// throws a ClassCastException.
			ConstraintLayout multiLanguageEditContainer = (ConstraintLayout) rootView;

			id = CommonUiResIds.multiLanguageEdit;
			MultiLanguageEditText editText = ViewBindings.findChildViewById(rootView, id);

			if (editText != null) {
				id = CommonUiResIds.multiLanguageEditIcon;
				ImageView editIconView = ViewBindings.findChildViewById(rootView, id);

				if (editIconView != null) {
					return new MultiLanguageEditBinding(multiLanguageEditContainer, titleView,
							multiLanguageEditContainer, editText, editIconView);
				}
			}
		}
		String missingId = rootView.getResources().getResourceName(id);

		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static MultiLanguageEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// parent may be null only when attachToParent is false.
		View root = inflater.inflate(R.layout.multi_language_edit, parent, false);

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
