/*
 * Binds an already-inflated rankings block and exposes its events text, medal details title and
 * progress indicator. bind requires five children in a fixed order, including an official rank
 * label and a ranks numbers container. It stops with a NullPointerException naming the first child
 * that is absent. The root must be a ConstraintLayout.
 */
package com.rentefen.obs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

import tv.obs.ovp.bei.R;

public final class SportRankingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView events;

  @NonNull
  public final MultiLanguageTextView medalDetailsTitle;

  @NonNull
  public final CustomProgressBar progressIndicator;

  /**
   * bind calls this only after all five lookups succeed, so every argument it passes is non-null.
   */
  public SportRankingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView events, @NonNull MultiLanguageTextView medalDetailsTitle,
      @NonNull MultiLanguageTextView officialRankLabel,
      @NonNull CustomProgressBar progressIndicator,
      @NonNull ConstraintLayout ranksNumbersContainer) {
    this.rootView = rootView;
    this.events = events;
    this.medalDetailsTitle = medalDetailsTitle;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportRankingsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.events;
      // A view with this id of a type other than AppCompatTextView fails with ClassCastException
      // at this assignment, not with the missing-view error.
      AppCompatTextView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.medalDetailsTitle;
      MultiLanguageTextView medalDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailsTitle == null) {
        break missingId;
      }

      id = R.id.officialRankLabel;
      MultiLanguageTextView officialRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (officialRankLabel == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CustomProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.ranksNumbersContainer;
      ConstraintLayout ranksNumbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (ranksNumbersContainer == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type is detected only after all five lookups have
      // succeeded.
      return new SportRankingsBinding((ConstraintLayout) rootView, events, medalDetailsTitle,
          officialRankLabel, progressIndicator, ranksNumbersContainer);
    }
    // For example, if medalDetailsTitle is present but officialRankLabel is not, id holds
    // R.id.officialRankLabel here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
