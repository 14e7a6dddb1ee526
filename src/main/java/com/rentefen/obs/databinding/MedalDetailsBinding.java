/*
 * Binds a medal-details layout rooted in a ConstraintLayout: the static bind looks up five
 * required children by id, and the constructor keeps the root plus the title, the rank text and
 * the progress bar as public fields. Callers get a binding only when every lookup succeeds;
 * otherwise bind throws.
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

public final class MedalDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiLanguageTextView medalDetailsTitle;

  @NonNull
  public final AppCompatTextView officialRank;

  @NonNull
  public final CustomProgressBar progressIndicator;

  public MedalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiLanguageTextView medalDetailsTitle, @NonNull AppCompatTextView officialRank,
      @NonNull MultiLanguageTextView officialRankLabel,
      @NonNull CustomProgressBar progressIndicator,
      @NonNull ConstraintLayout ranksNumbersContainer) {
    this.rootView = rootView;
    this.medalDetailsTitle = medalDetailsTitle;
    this.officialRank = officialRank;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static com.rentefen.obs.databinding.MedalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a child is missing the break
    // leaves id naming that first missing view, and later children are not searched.
    missingId: {
      id = R.id.medalDetailsTitle;
      MultiLanguageTextView medalDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailsTitle == null) {
        break missingId;
      }

      id = R.id.officialRank;
      AppCompatTextView officialRank = ViewBindings.findChildViewById(rootView, id);
      if (officialRank == null) {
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

      // Reached only when all five children were found; the cast fails with ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new MedalDetailsBinding((ConstraintLayout) rootView, medalDetailsTitle, officialRank,
          officialRankLabel, progressIndicator, ranksNumbersContainer);
    }
    // Turns the failed id into its resource name for the exception text, so a missing officialRank
    // yields a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
