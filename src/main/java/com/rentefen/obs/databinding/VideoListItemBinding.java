/*
 * Binds a video list item layout rooted in a ConstraintLayout: bind looks up six required children
 * by id in a fixed order and passes them to the constructor, which keeps the root, event name,
 * image, video name and type views as public fields. If any child is absent, bind throws and no
 * binding is created.
 */
package com.rentefen.obs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

import tv.obs.ovp.bei.R;

public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView eventName;

  @NonNull
  public final AppCompatImageView videoImage;

  @NonNull
  public final AppCompatTextView videoName;

  @NonNull
  public final MultiLanguageTextView videoType;

  public VideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevronIcon, @NonNull AppCompatTextView eventName,
      @NonNull View itemSeparator, @NonNull AppCompatImageView videoImage,
      @NonNull AppCompatTextView videoName, @NonNull MultiLanguageTextView videoType) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.videoImage = videoImage;
    this.videoName = videoName;
    this.videoType = videoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static com.rentefen.obs.databinding.VideoListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below;
    // because id is reassigned before each search, it then holds the first missing id, so if
    // eventName is found but itemSeparator is not, the message names itemSeparator.
    missingId: {
      id = R.id.chevronIcon;
      AppCompatImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.eventName;
      AppCompatTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.itemSeparator;
      // itemSeparator is fetched as a plain View, so a view of any type under that id passes this
      // check.
      View itemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemSeparator == null) {
        break missingId;
      }

      id = R.id.videoImage;
      AppCompatImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.videoName;
      AppCompatTextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.videoType;
      MultiLanguageTextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      return new VideoListItemBinding((ConstraintLayout) rootView, chevronIcon, eventName,
          itemSeparator, videoImage, videoName, videoType);
    }
    // The exception text is the fixed prefix followed by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
