/*
 * Inflates or binds the sport data web view screen and exposes the resizable web view and the
 * video player info widget. bind checks the app bar, scroll view, web view and info widget in that
 * order. It fails with a NullPointerException naming the first id it cannot find. The app bar view
 * is wrapped in its own AppBarLayoutBinding as soon as it is found, before the later children are
 * searched.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.databinding.AppBarLayoutBinding;
import com.rentefen.obs.commonui.webview.ResizableWebView;
import com.rentefen.obs.commonui.webview.ResizableWebViewScrollView;
import com.rentefen.obs.widget_videoplayer.ui.VideoPlayerInfoWidget;

import tv.obs.ovp.bei.R;

public final class FragmentSportDataWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ResizableWebView sportDataWebview;

  @NonNull
  public final VideoPlayerInfoWidget videoPlayerInfoWidget;

  public FragmentSportDataWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayoutBinding appbar, @NonNull ResizableWebViewScrollView scrollview,
      @NonNull ResizableWebView sportDataWebview,
      @NonNull VideoPlayerInfoWidget videoPlayerInfoWidget) {
    this.rootView = rootView;
    this.sportDataWebview = sportDataWebview;
    this.videoPlayerInfoWidget = videoPlayerInfoWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportDataWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the layout root reaches bind. addView attaches it only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sport_data_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportDataWebviewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Bound with the app bar view as its own root. This runs before scrollview is checked, so it
      // happens even if a later lookup fails.
      AppBarLayoutBinding binding_appbar = AppBarLayoutBinding.bind(appbar);

      id = R.id.scrollview;
      ResizableWebViewScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sportDataWebview;
      ResizableWebView sportDataWebview = ViewBindings.findChildViewById(rootView, id);
      if (sportDataWebview == null) {
        break missingId;
      }

      id = R.id.videoPlayerInfoWidget;
      VideoPlayerInfoWidget videoPlayerInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerInfoWidget == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentSportDataWebviewBinding((ConstraintLayout) rootView, binding_appbar,
          scrollview, sportDataWebview, videoPlayerInfoWidget);
    }
    // For example, a layout that lacks only videoPlayerInfoWidget reaches this point with id set
    // to R.id.videoPlayerInfoWidget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
