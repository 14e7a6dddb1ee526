/*
 * Binds two AppCompatImageView children found under a given root. inflate adds the layout's views
 * straight into parent and then binds parent, so rootView is the parent itself. bind can also be
 * called on any view that already holds both children.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.CommonUiResIds;

import java.util.Objects;

public final class AppCompatImageViewsBinding implements ViewBinding {
	public final View rootView;

	public final AppCompatImageView firstImageView;

	public final AppCompatImageView secondImageView;

	public AppCompatImageViewsBinding(View rootView, AppCompatImageView firstImageView,
			AppCompatImageView secondImageView) {
		this.rootView = rootView;

		this.firstImageView = firstImageView;

		this.secondImageView = secondImageView;
	}

	public static AppCompatImageViewsBinding bind(View rootView) {
		int id;

		// id is reassigned before each lookup, so after the first missing view it still holds that
		// view's id for the error message.
		id = CommonUiResIds.firstImageView;
		AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);

		if (firstImageView != null) {
			id = CommonUiResIds.secondImageView;
			AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);

			if (secondImageView != null) {
				return new AppCompatImageViewsBinding(rootView, firstImageView, secondImageView);
			}
		}
		// This is reached when either lookup returns null. For example, if secondImageView is
		// absent, id equals CommonUiResIds.secondImageView and the message carries its resource
		// name.
		String missingId = rootView.getResources().getResourceName(id);

		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static AppCompatImageViewsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		Objects.requireNonNull(parent, "parent");

		inflater.inflate(R.layout.app_compat_image_views, parent);

		return bind(parent);
	}

	@Override
	public View getRoot() {
		return rootView;
	}
}
