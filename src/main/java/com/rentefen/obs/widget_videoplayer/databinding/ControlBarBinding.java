/*
 * Binds the control_bar layout to typed fields under a ConstraintLayout root. inflate creates the
 * tree unattached, optionally adds it to parent, then calls bind. bind fetches eight required
 * children by id in order, breaks out at the first absent one and throws a NullPointerException
 * that names it. The constructor receives the views in bind's lookup order and copies them into
 * the fields.
 */
package com.rentefen.obs.widget_videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rentefen.obs.widget_videoplayer.R;

/**
 * A view binding class.
 */
public final class ControlBarBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of the layout. */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView captionText;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.SpritesheetVideoThumb spritesheetThumb;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout thumbFrame;

  @androidx.annotation.NonNull
  public final android.widget.TextView thumbLabel;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @androidx.annotation.NonNull
  public final com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.TimestampVideoThumb timestampThumb;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout thumbLayout;

  @androidx.annotation.NonNull
  public final android.widget.ImageView thumbImage;

  /**
   * Parameter order matches bind's lookup order, not the field order; bind passes rootView as both
   * root and innerLayout.
   */
  public ControlBarBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView captionText,
      @androidx.annotation.NonNull android.widget.ImageView thumbImage,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout thumbLayout,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView titleText,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout innerLayout,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.SpritesheetVideoThumb spritesheetThumb,
      @androidx.annotation.NonNull android.widget.FrameLayout thumbFrame,
      @androidx.annotation.NonNull android.widget.TextView thumbLabel,
      @androidx.annotation.NonNull com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.TimestampVideoThumb timestampThumb) {
    this.root = root;
    this.captionText = captionText;
    this.spritesheetThumb = spritesheetThumb;
    this.thumbFrame = thumbFrame;
    this.thumbLabel = thumbLabel;
    this.titleText = titleText;
    this.timestampThumb = timestampThumb;
    this.thumbLayout = thumbLayout;
    this.thumbImage = thumbImage;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ControlBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching the view, so the explicit addView below is the
    // only attach and cannot duplicate it.
    android.view.View root = inflater.inflate(R.layout.control_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ControlBarBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id is updated before every lookup, so when a break fires it still holds the id that was not
    // found.
    int id;
    // A break skips the return and reaches the exception below; completing all lookups returns
    // from inside the block.
    missingId: {
      id = R.id.captionText;
      // findChildViewById returns null for an absent id; a view of another type throws
      // ClassCastException on assignment instead of breaking.
      androidx.appcompat.widget.AppCompatTextView captionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      android.widget.ImageView thumbImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.thumbLayout;
      androidx.constraintlayout.widget.ConstraintLayout thumbLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbLayout == null) {
        break missingId;
      }

      // The titleText field is filled from the child with id thumbTitleText, not from an id called
      // titleText.
      id = R.id.thumbTitleText;
      androidx.appcompat.widget.AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout; it runs after
      // four lookups, so a missing earlier child is reported first.
      androidx.constraintlayout.widget.ConstraintLayout innerLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      // Both thumb fields come from ids with a preview prefix: previewSpritesheetThumb here and
      // previewTimestampThumb below.
      id = R.id.previewSpritesheetThumb;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.SpritesheetVideoThumb spritesheetThumb = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spritesheetThumb == null) {
        break missingId;
      }

      id = R.id.thumbFrame;
      android.widget.FrameLayout thumbFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbFrame == null) {
        break missingId;
      }

      id = R.id.thumbLabel;
      android.widget.TextView thumbLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbLabel == null) {
        break missingId;
      }

      id = R.id.previewTimestampThumb;
      com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.TimestampVideoThumb timestampThumb = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timestampThumb == null) {
        break missingId;
      }

      return new ControlBarBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          captionText, thumbImage, thumbLayout, titleText, innerLayout, spritesheetThumb,
          thumbFrame, thumbLabel, timestampThumb);
    }
    // getResourceName converts the numeric id into its readable resource name, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
