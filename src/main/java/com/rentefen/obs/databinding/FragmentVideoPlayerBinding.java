/*
 * Binds the video-player layout, exposing the player, its control bar, overlays, error and login
 * controls, the sport-data web view and related widgets as public fields. bind walks nineteen
 * child ids in a fixed order. It stops at the first one that resolves to null and throws a
 * NullPointerException carrying that id's resource name. inflate builds the tree from the
 * fragment_video_player layout and funnels into the same bind. The root ConstraintLayout itself
 * needs no lookup and reaches the constructor both as the root and as videoPlayerLayout.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.carousel.ui.CarouselWidget;
import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.commonui.webview.ResizableWebView;
import com.rentefen.obs.commonui.webview.ResizableWebViewScrollView;
import com.rentefen.obs.widget_videoplayer.ui.VideoLiveSoonWidget;
import com.rentefen.obs.widget_videoplayer.ui.VideoPlayerEndView;
import com.rentefen.obs.widget_videoplayer.ui.VideoPlayerInfoWidget;
import com.rentefen.obs.widget_videoplayer.ui.VideoPlayerOverlayImage;
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoControlBarImpl;
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.TheoVideoPlayerImpl;

import tv.obs.ovp.bei.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is the same object bind passes as videoPlayerLayout, and the layout's
   * top element must be a ConstraintLayout for the cast in bind to succeed.
   */
  public final ConstraintLayout rootView;

  public final VideoControlBarImpl controlBar;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view the layout lists
   * as its members.
   */
  public final Group errorContainerGroup;

  public final MultiLanguageTextView errorMessage;

  public final FrameLayout fieldsOfPlayContainer;

  public final CarouselWidget fieldsOfPlayWidget;

  public final MultiLanguageButton loginButton;

  public final VideoPlayerOverlayImage logoImage;

  /**
   * Found by its own id directly under the root, independently of the scrollview lookup, so a
   * caller can reach it without going through the scroll view.
   */
  public final ResizableWebView sportDataWebview;

  public final MultiLanguageButton tryAgainButton;

  public final VideoLiveSoonWidget videoLiveSoonOverlay;

  /**
   * The playback view is resolved like every other child. If its id is absent, binding fails
   * before any later overlay or share views are checked.
   */
  public final TheoVideoPlayerImpl videoPlayer;

  public final ImageView videoPlayerCloseButtonAlt;

  public final VideoPlayerEndView videoPlayerEndView;

  public final VideoPlayerInfoWidget videoPlayerInfoWidget;

  public final FrameLayout videoPlayerOverlay;

  public final CustomProgressBar videoPlayerProgress;

  public FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoControlBarImpl controlBar, @NonNull Group errorContainerGroup,
      @NonNull MultiLanguageTextView errorMessage, @NonNull FrameLayout fieldsOfPlayContainer,
      @NonNull CarouselWidget fieldsOfPlayWidget, @NonNull MultiLanguageButton loginButton,
      @NonNull VideoPlayerOverlayImage logoImage, @NonNull ResizableWebViewScrollView scrollview,
      @NonNull ResizableWebView sportDataWebview,
      @NonNull MultiLanguageButton tryAgainButton,
      @NonNull VideoLiveSoonWidget videoLiveSoonOverlay, @NonNull TheoVideoPlayerImpl videoPlayer,
      @NonNull ImageView videoPlayerCloseButtonAlt, @NonNull VideoPlayerEndView videoPlayerEndView,
      @NonNull VideoPlayerInfoWidget videoPlayerInfoWidget,
      @NonNull FrameLayout videoPlayerOverlay, @NonNull CustomProgressBar videoPlayerProgress,
      @NonNull ConstraintLayout videoPlayerLayout, @NonNull FrameLayout videoShareButton,
      @NonNull MultiLanguageTextView videoShareButtonTextView) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.errorContainerGroup = errorContainerGroup;
    this.errorMessage = errorMessage;
    this.fieldsOfPlayContainer = fieldsOfPlayContainer;
    this.fieldsOfPlayWidget = fieldsOfPlayWidget;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.sportDataWebview = sportDataWebview;
    this.tryAgainButton = tryAgainButton;
    this.videoLiveSoonOverlay = videoLiveSoonOverlay;
    this.videoPlayer = videoPlayer;
    this.videoPlayerCloseButtonAlt = videoPlayerCloseButtonAlt;
    this.videoPlayerEndView = videoPlayerEndView;
    this.videoPlayerInfoWidget = videoPlayerInfoWidget;
    this.videoPlayerOverlay = videoPlayerOverlay;
    this.videoPlayerProgress = videoPlayerProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root, not parent. That root is what bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every null lookup breaks here with id set to the view being sought, so only the first
    // missing view in this order is ever reported.
    missingId: {
      id = R.id.controlBar;
      VideoControlBarImpl controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.errorContainerGroup;
      Group errorContainerGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorContainerGroup == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      MultiLanguageTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fieldsOfPlayContainer;
      FrameLayout fieldsOfPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsOfPlayContainer == null) {
        break missingId;
      }

      id = R.id.fieldsOfPlayWidget;
      CarouselWidget fieldsOfPlayWidget = ViewBindings.findChildViewById(rootView, id);
      if (fieldsOfPlayWidget == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MultiLanguageButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      VideoPlayerOverlayImage logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Required for bind to succeed even though only the web view inside this area is exposed as
      // a field. It is checked before sportDataWebview, so if both are missing the message names
      // scrollview.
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

      id = R.id.tryAgainButton;
      MultiLanguageButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.videoLiveSoonOverlay;
      VideoLiveSoonWidget videoLiveSoonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveSoonOverlay == null) {
        break missingId;
      }

      // Looked up after videoLiveSoonOverlay and before the close button. A layout missing both
      // the player and the share button reports the player.
      id = R.id.videoPlayer;
      TheoVideoPlayerImpl videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerCloseButtonAlt;
      ImageView videoPlayerCloseButtonAlt = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerCloseButtonAlt == null) {
        break missingId;
      }

      id = R.id.videoPlayerEndView;
      VideoPlayerEndView videoPlayerEndView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerEndView == null) {
        break missingId;
      }

      id = R.id.videoPlayerInfoWidget;
      VideoPlayerInfoWidget videoPlayerInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerInfoWidget == null) {
        break missingId;
      }

      id = R.id.videoPlayerOverlay;
      FrameLayout videoPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerOverlay == null) {
        break missingId;
      }

      id = R.id.videoPlayerProgress;
      CustomProgressBar videoPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerProgress == null) {
        break missingId;
      }

      // The root is taken as videoPlayerLayout without a lookup, so id still holds the
      // videoPlayerProgress value. id is reassigned before the next possible break, so that value
      // is never reported.
      ConstraintLayout videoPlayerLayout = (ConstraintLayout) rootView;

      // The share button is a FrameLayout, with its label looked up separately as
      // videoShareButtonTextView right after.
      id = R.id.videoShareButton;
      FrameLayout videoShareButton = ViewBindings.findChildViewById(rootView, id);
      if (videoShareButton == null) {
        break missingId;
      }

      id = R.id.videoShareButtonTextView;
      MultiLanguageTextView videoShareButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoShareButtonTextView == null) {
        break missingId;
      }

      // videoPlayerLayout appears twice in this call: first as the root stored in rootView, then
      // as the constructor's videoPlayerLayout argument.
      return new FragmentVideoPlayerBinding(videoPlayerLayout, controlBar,
          errorContainerGroup, errorMessage, fieldsOfPlayContainer, fieldsOfPlayWidget, loginButton,
          logoImage, scrollview, sportDataWebview, tryAgainButton, videoLiveSoonOverlay, videoPlayer,
          videoPlayerCloseButtonAlt, videoPlayerEndView, videoPlayerInfoWidget, videoPlayerOverlay,
          videoPlayerProgress, videoPlayerLayout, videoShareButton, videoShareButtonTextView);
    }
    // id holds the failing lookup's value. getResourceName turns it into the package, type and
    // entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
