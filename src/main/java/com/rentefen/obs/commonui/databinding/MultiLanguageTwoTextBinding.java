/*
 * Binds two MultiLanguageTextView children, found under the ids textView and msg, beneath a
 * ConstraintLayout root. bind casts the root after finding the first child and reports the first
 * missing id in a NullPointerException. inflate creates the view detached and attaches it only
 * when asked.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.CommonUiResIds;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class MultiLanguageTwoTextBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final MultiLanguageTextView firstTextView;

	public final MultiLanguageTextView secondTextView;

	/**
	 * When called from bind, multiLanguageTwoTextContainer is the same object as rootView, and it
	 * is not stored.
	 */
	public MultiLanguageTwoTextBinding(ConstraintLayout rootView, MultiLanguageTextView firstTextView,
			ConstraintLayout multiLanguageTwoTextContainer, MultiLanguageTextView secondTextView) {
		this.rootView = rootView;

		this.firstTextView = firstTextView;

		this.secondTextView = secondTextView;
	}

	public static MultiLanguageTwoTextBinding bind(View rootView) {
		int id;

		id = CommonUiResIds.textView;
		MultiLanguageTextView firstTextView = ViewBindings.findChildViewById(rootView, id);

		if (firstTextView != null) {
			// A root that holds the first child but is not a ConstraintLayout fails here with a
			// ClassCastException before msg is looked up.
			ConstraintLayout multiLanguageTwoTextContainer = (ConstraintLayout) rootView;

			id = CommonUiResIds.msg;
			MultiLanguageTextView secondTextView = ViewBindings.findChildViewById(rootView, id);

			if (secondTextView != null) {
				return new MultiLanguageTwoTextBinding(multiLanguageTwoTextContainer, firstTextView,
						multiLanguageTwoTextContainer, secondTextView);
			}
		}
		String missingId = rootView.getResources().getResourceName(id);

		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static MultiLanguageTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// parent must be non-null when attachToParent is true, since addView is called on it.
		View root = inflater.inflate(R.layout.multi_language_two_text, parent, false);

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
