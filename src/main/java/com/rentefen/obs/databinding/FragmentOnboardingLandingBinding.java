/*
 * Gives typed access to the buttons of the fragment_onboarding_landing layout. inflate produces
 * the tree and passes its ConstraintLayout root to bind. bind requires each listed view to exist
 * below the root and builds the binding only after all of them are found; the first absent view
 * ends the lookup with NullPointerException naming its id.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

import tv.obs.ovp.bei.R;

public final class FragmentOnboardingLandingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiLanguageButton continueToAppButton;

  @NonNull
  public final MultiLanguageButton selectCountriesButton;

  @NonNull
  public final MultiLanguageButton selectSportsButton;

  /**
   * Reached normally through bind, which has checked that every argument is non-null.
   */
  public FragmentOnboardingLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiLanguageButton continueToAppButton, @NonNull ImageView onboardingImage,
      @NonNull MultiLanguageTextView onboardingSubtitle,
      @NonNull MultiLanguageTextView onboardingTitle,
      @NonNull MultiLanguageButton selectCountriesButton,
      @NonNull MultiLanguageButton selectSportsButton, @NonNull View view) {
    this.rootView = rootView;
    this.continueToAppButton = continueToAppButton;
    this.selectCountriesButton = selectCountriesButton;
    this.selectSportsButton = selectSportsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root, which bind needs; parent, if given, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_landing, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLandingBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the throw after this block, with id left on the failed lookup.
    missingId: {
      id = R.id.continueToAppButton;
      MultiLanguageButton continueToAppButton = ViewBindings.findChildViewById(rootView, id);
      if (continueToAppButton == null) {
        break missingId;
      }

      id = R.id.onboardingImage;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboardingSubtitle;
      MultiLanguageTextView onboardingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubtitle == null) {
        break missingId;
      }

      id = R.id.onboardingTitle;
      MultiLanguageTextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.selectCountriesButton;
      MultiLanguageButton selectCountriesButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCountriesButton == null) {
        break missingId;
      }

      id = R.id.selectSportsButton;
      MultiLanguageButton selectSportsButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSportsButton == null) {
        break missingId;
      }

      // This generic id is required like the rest: if no descendant has it, binding fails even
      // though the buttons were all found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast then requires the root to be a
      // ConstraintLayout.
      return new FragmentOnboardingLandingBinding((ConstraintLayout) rootView, continueToAppButton,
          onboardingImage, onboardingSubtitle, onboardingTitle, selectCountriesButton,
          selectSportsButton, view);
    }
    // Example: if onboardingTitle is missing, id still equals R.id.onboardingTitle, the two
    // buttons after it are never looked up, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
