/*
 * Binds a ConstraintLayout holding three buttons, a progress bar and a message text. bind casts
 * the root up front, then resolves five ids in a fixed order; the first one not found is reported
 * by resource name in a NullPointerException.
 */
package com.rentefen.obs.widget_schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.widget_schedule.R;

public final class LoadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final MultiLanguageButton liveButton;

  public final MultiLanguageButton reminderButton;

  public final CustomProgressBar reminderProgressBar;

  public final MultiLanguageButton replayButton;

  public final TextView messageText;

  /**
   * The same root object is stored as both rootView and contentLayout, since bind passes it in for
   * both.
   */
  public LoadingBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      MultiLanguageButton leftButton, MultiLanguageButton middleButton,
      CustomProgressBar progressBar, MultiLanguageButton rightButton, TextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.liveButton = leftButton;
    this.reminderButton = middleButton;
    this.reminderProgressBar = progressBar;
    this.replayButton = rightButton;
    this.messageText = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoadingBinding bind(View rootView) {
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // The view under subtitleLink becomes liveButton and the one under subtitleLinkSecondary
      // becomes reminderButton. This is the reverse of the pairing in CompetitorEventBinding,
      // where subtitleLink feeds reminderButton.
      id = R.id.subtitleLink;
      MultiLanguageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.subtitleLinkSecondary;
      MultiLanguageButton middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The view found under R.id.middleButton is passed as rightButton and ends up in
      // replayButton, so the layout's middleButton id drives the replay field.
      id = R.id.middleButton;
      MultiLanguageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // messageText comes from R.id.session_title, the last required id; it is checked only after
      // the progress bar and all three buttons were found.
      id = R.id.session_title;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LoadingBinding(contentLayout, contentLayout, leftButton, middleButton,
          progressBar, rightButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
