/*
 * Binds the player_controls layout to typed fields under a ConstraintLayout root. inflate creates
 * the tree unattached, optionally adds it to parent, then calls bind. bind checks twenty-five
 * children by id in a fixed order, leaves the labeled block at the first missing one and throws a
 * NullPointerException carrying its resource name. The constructor runs only when every lookup
 * succeeds, so a binding built by bind holds no null view. The root view is reused as innerLayout.
 */
package com.rentefen.obs.widget_videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rentefen.obs.widget_videoplayer.R;

/**
 * A view binding class.
 */
public final class PlayerControlsBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton actionButton;

  /**
   * A ConstraintLayout Guideline draws nothing; it only serves as an anchor that constrained views
   * are positioned against.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline bottomGuideline;

  /**
   * playButton and secondaryPlayButton share the VideoPlayButton type but come from separate ids,
   * so the layout must contain both.
   */
  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoPlayButton playButton;

  /**
   * bind passes the same rootView object for root and innerLayout, so both fields refer to one
   * view.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout innerLayout;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.FullscreenToggleButton fullscreenButton;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references,
   * which overrides visibility set on those views directly.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Group contentGroup;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.MarkerSeekBar seekBar;

  /**
   * MediaRouteButton comes from androidx.mediarouter, so inflating this layout needs that library
   * on the classpath.
   */
  @androidx.annotation.NonNull
  public final androidx.mediarouter.app.MediaRouteButton mediaRouteButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView liveText;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView titleText;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView messageText;

  /**
   * Another Group; because the Group's visibility is pushed onto its members, setting a member's
   * visibility on its own can be overwritten by the Group.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Group thumbGroup;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.TimestampVideoThumb timestampThumb;

  @androidx.annotation.NonNull
  public final android.widget.Button retryButton;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.SpritesheetVideoThumb spritesheetThumb;

  @androidx.annotation.NonNull
  public final android.view.View separatorView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView placeholderImage;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView subtitleText;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoMarkerPopup markerPopup;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoPlayButton secondaryPlayButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageView overlayImage;

  /**
   * playerMenu is the last lookup in bind, so it is reached only after every other required child
   * has been found.
   */
  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenu playerMenu;

  /**
   * Parameters follow bind's lookup order, with root and innerLayout in front; bind supplies all
   * 27 views, none of them null.
   */
  public PlayerControlsBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @androidx.annotation.NonNull com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton actionButton,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline bottomGuideline,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoPlayButton playButton,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout innerLayout,
      @androidx.annotation.NonNull android.widget.TextView liveText,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.FullscreenToggleButton fullscreenButton,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline endGuideline,
      @androidx.annotation.NonNull com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView titleText,
      @androidx.annotation.NonNull android.widget.ImageView backgroundImage,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Group contentGroup,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.MarkerSeekBar seekBar,
      @androidx.annotation.NonNull androidx.mediarouter.app.MediaRouteButton mediaRouteButton,
      @androidx.annotation.NonNull com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView messageText,
      @androidx.annotation.NonNull android.widget.Button retryButton,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.SpritesheetVideoThumb spritesheetThumb,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.TimestampVideoThumb timestampThumb,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline startGuideline,
      @androidx.annotation.NonNull android.view.View separatorView,
      @androidx.annotation.NonNull android.widget.ImageView placeholderImage,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Group thumbGroup,
      @androidx.annotation.NonNull com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView subtitleText,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoMarkerPopup markerPopup,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoPlayButton secondaryPlayButton,
      @androidx.annotation.NonNull android.widget.ImageView overlayImage,
      @androidx.annotation.NonNull android.view.View scrimView,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenu playerMenu) {
    // Stores each required view in its field; after this the binding only hands out these
    // references and does no further lookups.
    this.root = root;
    this.actionButton = actionButton;
    this.bottomGuideline = bottomGuideline;
    this.playButton = playButton;
    this.innerLayout = innerLayout;
    this.fullscreenButton = fullscreenButton;
    this.contentGroup = contentGroup;
    this.seekBar = seekBar;
    this.mediaRouteButton = mediaRouteButton;
    this.liveText = liveText;
    this.titleText = titleText;
    this.messageText = messageText;
    this.thumbGroup = thumbGroup;
    this.timestampThumb = timestampThumb;
    this.retryButton = retryButton;
    this.spritesheetThumb = spritesheetThumb;
    this.separatorView = separatorView;
    this.placeholderImage = placeholderImage;
    this.subtitleText = subtitleText;
    this.markerPopup = markerPopup;
    this.secondaryPlayButton = secondaryPlayButton;
    this.overlayImage = overlayImage;
    this.playerMenu = playerMenu;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the same view that inflate or bind received, ready for setContentView or for adding
    // to a container.
    return root;
  }

  @androidx.annotation.NonNull
  public static PlayerControlsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent only supplies layout params; the addView below
    // is the single place the view gets attached.
    android.view.View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PlayerControlsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id is reassigned before each lookup, so after a break it holds exactly the id that was not
    // found, for example R.id.seekBar if only the seek bar is absent.
    int id;
    // Each break jumps past the labeled block's return straight to the exception, so later lookups
    // never run once one child is missing.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById yields null for an absent id; a view of the wrong class throws
      // ClassCastException on assignment rather than breaking out.
      com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      androidx.constraintlayout.widget.Guideline bottomGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.playButton;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoPlayButton playButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The root cast happens after three lookups, so a missing actionButton, bottomGuideline or
      // playButton is reported before a wrong root type; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      androidx.constraintlayout.widget.ConstraintLayout innerLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.liveText;
      android.widget.TextView liveText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.FullscreenToggleButton fullscreenButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      // endGuideline, backgroundImage, startGuideline and scrimView are required here like the
      // others, so the layout must keep them or bind throws.
      id = R.id.endGuideline;
      androidx.constraintlayout.widget.Guideline endGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.titleText;
      com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      android.widget.ImageView backgroundImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Group is itself a View subclass that stays in the hierarchy, which is why
      // findChildViewById can return it like an ordinary child.
      id = R.id.contentGroup;
      androidx.constraintlayout.widget.Group contentGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.seekBar;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.MarkerSeekBar seekBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      androidx.mediarouter.app.MediaRouteButton mediaRouteButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      android.widget.Button retryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Both thumbnail lookups, spritesheetThumb and timestampThumb, are required, so a layout
      // variant with only one of them makes bind throw.
      id = R.id.spritesheetThumb;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.SpritesheetVideoThumb spritesheetThumb = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spritesheetThumb == null) {
        break missingId;
      }

      id = R.id.timestampThumb;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.TimestampVideoThumb timestampThumb = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timestampThumb == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      androidx.constraintlayout.widget.Guideline startGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.separatorView;
      android.view.View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      android.widget.ImageView placeholderImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.thumbGroup;
      androidx.constraintlayout.widget.Group thumbGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbGroup == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // markerPopup and the later lookups run only if subtitleText was found, so fixing one
      // missing id can reveal the next missing one on the following run.
      id = R.id.markerPopup;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoMarkerPopup markerPopup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (markerPopup == null) {
        break missingId;
      }

      id = R.id.secondaryPlayButton;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoPlayButton secondaryPlayButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryPlayButton == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      android.widget.ImageView overlayImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // Reordering these lookups changes only which id is reported when several children are
      // absent at once.
      id = R.id.scrimView;
      android.view.View scrimView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrimView == null) {
        break missingId;
      }

      id = R.id.playerMenu;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenu playerMenu = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playerMenu == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; rootView is cast again for root and also
      // passed as innerLayout.
      return new PlayerControlsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          actionButton, bottomGuideline, playButton, innerLayout, liveText, fullscreenButton,
          endGuideline, titleText, backgroundImage, contentGroup, seekBar, mediaRouteButton,
          messageText, retryButton, spritesheetThumb, timestampThumb, startGuideline,
          separatorView, placeholderImage, thumbGroup, subtitleText, markerPopup,
          secondaryPlayButton, overlayImage, scrimView, playerMenu);
    }
    // getResourceName expands the numeric id into its package-qualified name for the message, such
    // as a name ending in id/playerMenu when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
