/*
 * Binds a LinearLayout row that holds a competitor widget, a name label, a logo and a score label.
 * bind searches the root's descendants for four ids in order. It returns a binding only when all
 * four are present; otherwise it throws with the resource name of the first missing id. The fields
 * point at the very view objects that were found, so changes made through them apply to the
 * displayed row.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.competitors.CompetitorWidget;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class CompetitorLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompetitorWidget competitorWidget;

  @NonNull
  public final MultiLanguageTextView nameText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final MultiLanguageTextView scoreText;

  public CompetitorLinearBinding(@NonNull LinearLayout rootView,
      @NonNull CompetitorWidget competitorWidget, @NonNull MultiLanguageTextView nameText,
      @NonNull AppCompatImageView logoImage, @NonNull MultiLanguageTextView scoreText) {
    this.rootView = rootView;
    this.competitorWidget = competitorWidget;
    this.nameText = nameText;
    this.logoImage = logoImage;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitorLinearBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records its id before searching, so leaving the block on a null keeps the id that
    // failed. For example, a layout without logoImage fails at the third step, after
    // competitorWidget and nameText were found.
    missingId: {
      id = R.id.competitorWidget;
      CompetitorWidget competitorWidget = ViewBindings.findChildViewById(rootView, id);
      if (competitorWidget == null) {
        break missingId;
      }

      id = R.id.nameText;
      MultiLanguageTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.scoreText;
      MultiLanguageTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // Unlike the other bindings in this package, this one casts the root to LinearLayout; a root
      // of any other ViewGroup class throws ClassCastException here.
      return new CompetitorLinearBinding((LinearLayout) rootView, competitorWidget, nameText,
          logoImage, scoreText);
    }
    // The id must exist in the root's resources for its name to resolve; the message then carries
    // the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
