/*
 * Gives typed access to a list screen made of a RecyclerView, a progress bar, a message view and a
 * button, all under a ConstraintLayout root. inflate builds the layout and hands its root to bind,
 * which looks up the four children in order and constructs the binding only once all of them are
 * found.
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
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.widget_athletes.R;

public final class AthletesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView athletesList;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final MultiLanguageTextView messageView;

  @NonNull
  public final MultiLanguageButton buttonViewAllAthletes;

  public AthletesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiLanguageTextView messageView, @NonNull RecyclerView athletesList,
      @NonNull MultiLanguageButton retryButton, @NonNull CustomProgressBar progressBar) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.athletesList = athletesList;
    // buttonViewAllAthletes holds the view found under the retryButton id, so code using either
    // name works on the same button.
    this.buttonViewAllAthletes = retryButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AthletesListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.athletes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AthletesListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order message, list, retry button, progress bar; for example, if the
      // retry button is missing, id stays at R.id.retryButton, the progress bar is never searched
      // for, and the exception names retryButton.
      id = R.id.messageView;
      MultiLanguageTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.athletesList;
      RecyclerView athletesList = ViewBindings.findChildViewById(rootView, id);
      if (athletesList == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MultiLanguageButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the inflated root is not a
      // ConstraintLayout.
      return new AthletesListBinding((ConstraintLayout) rootView, messageView, athletesList,
          retryButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
