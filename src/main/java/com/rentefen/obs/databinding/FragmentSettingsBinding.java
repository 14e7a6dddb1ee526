/*
 * Inflates or binds the settings screen and exposes its link-out and login/logout buttons, the
 * menu RecyclerView and the version text. inflate builds the tree from R.layout.fragment_settings
 * and passes it to bind. bind checks four children by id in a fixed order and uses the root itself
 * as the layout container. An absent child ends binding with a NullPointerException naming that
 * child's id.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;

import tv.obs.ovp.bei.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiLanguageButton linkoutButton;

  @NonNull
  public final MultiLanguageButton loginLogoutButton;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final TextView versionText;

  public FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiLanguageButton linkoutButton,
      @NonNull MultiLanguageButton loginLogoutButton, @NonNull RecyclerView menu,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.linkoutButton = linkoutButton;
    this.loginLogoutButton = loginLogoutButton;
    this.menu = menu;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards by addView, so the returned view is
    // the layout root, which bind needs for its casts.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.linkoutButton;
      MultiLanguageButton linkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (linkoutButton == null) {
        break missingId;
      }

      id = R.id.loginLogoutButton;
      MultiLanguageButton loginLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoutButton == null) {
        break missingId;
      }

      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // The root is used directly as rootLayout instead of being searched for, because
      // findChildViewById looks only below the root. This cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // versionText is checked last, so if both menu and versionText are missing, the message
      // names menu.
      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, linkoutButton,
          loginLogoutButton, menu, rootLayout, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
