/*
 * Binds the fragment_search_results layout, whose root is a ConstraintLayout with a results list,
 * a progress bar and a scrollable empty-results area. inflate creates the tree and passes its root
 * to bind. bind looks up six child views in a fixed order and throws a NullPointerException naming
 * the first one that is absent. The binding exposes the root, both empty-results texts, the
 * progress bar and the results list as final fields.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

import tv.obs.ovp.bei.R;

/**
 * Holds the views of one inflated search-results layout. Its fields are final, so a new inflation
 * needs a new binding.
 */
public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiLanguageTextView emptySearchResults1;

  @NonNull
  public final MultiLanguageTextView emptySearchResults2;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final RecyclerView searchResultsList;

  /**
   * rootView and rootLayout receive the same cast root from bind. noResultsContainer,
   * noResultsScrollContainer and rootLayout get no fields, though bind still requires the first
   * two to exist.
   */
  public FragmentSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiLanguageTextView emptySearchResults1,
      @NonNull MultiLanguageTextView emptySearchResults2,
      @NonNull ConstraintLayout noResultsContainer,
      @NonNull NestedScrollView noResultsScrollContainer, @NonNull CustomProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView searchResultsList) {
    this.rootView = rootView;
    this.emptySearchResults1 = emptySearchResults1;
    this.emptySearchResults2 = emptySearchResults2;
    this.progressBar = progressBar;
    this.searchResultsList = searchResultsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is attached with
   * parent.addView. When it is false, parent only shapes layout parameters.
   */
  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out with id naming that view. For example, if both empty-results
    // texts are found but noResultsContainer is not, id is R.id.noResultsContainer and the
    // remaining three lookups are skipped.
    missingId: {
      id = R.id.emptySearchResults1;
      MultiLanguageTextView emptySearchResults1 = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchResults1 == null) {
        break missingId;
      }

      id = R.id.emptySearchResults2;
      MultiLanguageTextView emptySearchResults2 = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchResults2 == null) {
        break missingId;
      }

      id = R.id.noResultsContainer;
      ConstraintLayout noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }

      id = R.id.noResultsScrollContainer;
      NestedScrollView noResultsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsScrollContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast after five lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException only when those five succeed. Otherwise the missing-view error wins.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchResultsList;
      RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the stored root and as the rootLayout argument.
      return new FragmentSearchResultsBinding(rootLayout, emptySearchResults1,
          emptySearchResults2, noResultsContainer, noResultsScrollContainer, progressBar,
          rootLayout, searchResultsList);
    }
    // Only the first missing view in lookup order is named, using its package-qualified resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
