/*
 * Binds one TextView, found under okTextView, beneath a root that may be any view.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.CommonUiResIds;

import java.util.Objects;

public final class TextViewBinding implements ViewBinding {
	public final View rootView;

	public final TextView textView;

	public TextViewBinding(View rootView, TextView textView) {
		this.rootView = rootView;

		this.textView = textView;
	}

	public static TextViewBinding bind(View rootView) {
		int id;

		id = CommonUiResIds.okTextView;
		TextView textView = ViewBindings.findChildViewById(rootView, id);

		// With a single lookup the null check sits inline, and when the view is absent the message
		// names okTextView.
		if (textView == null) {
			String missingId = rootView.getResources().getResourceName(id);

			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		return new TextViewBinding(rootView, textView);
	}

	public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		Objects.requireNonNull(parent, "parent");

		// The two-argument inflate attaches the views to parent, so bind searches parent and
		// getRoot returns it. A null parent is rejected first.
		inflater.inflate(R.layout.text_view, parent);

		return bind(parent);
	}

	@Override
	public View getRoot() {
		return rootView;
	}
}
