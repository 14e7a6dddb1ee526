/*
 * Binds a widget layout that has a title, an athlete RecyclerView and a progress bar under a
 * ConstraintLayout root. bind requires all three children to exist, but the resulting instance
 * keeps only the root, the list and the title as fields.
 */
package com.rentefen.obs.widget_athletes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_athletes.R;

public final class AthletesListWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView athletesList;

  @NonNull
  public final MultiLanguageTextView relatedAthleteListTitle;

  public AthletesListWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar progressBar, @NonNull MultiLanguageTextView titleText,
      @NonNull RecyclerView athletesList) {
    this.rootView = rootView;
    this.athletesList = athletesList;
    // The field relatedAthleteListTitle holds the view found under widgetTitleText.
    this.relatedAthleteListTitle = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AthletesListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view joins the parent only when
    // attachToParent is true, and the binding is built from the inflated root either way.
    View root = inflater.inflate(R.layout.athletes_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AthletesListWidgetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The progress bar is checked first, so a layout that lacks it fails naming progressBar even
      // when the title and list are present.
      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.widgetTitleText;
      MultiLanguageTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.widgetAthletesList;
      RecyclerView athletesList = ViewBindings.findChildViewById(rootView, id);
      if (athletesList == null) {
        break missingId;
      }

      return new AthletesListWidgetBinding((ConstraintLayout) rootView, progressBar, titleText,
          athletesList);
    }
    // Reached only through a break, while id still holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
