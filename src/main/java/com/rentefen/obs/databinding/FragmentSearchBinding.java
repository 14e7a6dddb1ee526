/*
 * Binds the fragment_search layout, whose root is a ConstraintLayout containing an app bar, a
 * search bar, tabs and a view pager. inflate creates the tree and delegates to bind. bind resolves
 * eleven child views by id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. When all are present, it builds a binding that exposes the root and six of those
 * views as final fields. The root is also passed to the constructor a second time, as rootLayout.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.commonui.search.CustomSearchBar;
import com.rentefen.obs.commonui.search.ExpandableSearchView;
import com.rentefen.obs.commonui.tabview.CustomTabLayout;

import tv.obs.ovp.bei.R;

public final class FragmentSearchBinding implements ViewBinding {

  /**
   * Same object as the rootLayout constructor argument, because bind passes the cast root for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout overviewAppBar;

  @NonNull
  public final CoordinatorLayout overviewCoordinatorLayout;

  @NonNull
  public final CustomSearchBar searchResultsCustomSearchBar;

  @NonNull
  public final MultiLanguageTextView searchSubtitle;

  @NonNull
  public final CustomTabLayout searchTabLayout;

  @NonNull
  public final ViewPager searchViewPager;

  /**
   * Takes every view bind resolves, plus the root twice, and stores the root and the six views
   * that have fields. Guidelines, the spacer and the other views without fields are still required
   * by bind.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableSearchView expandableSearchView, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight,
      @NonNull AppBarLayout overviewAppBar,
      @NonNull CollapsingToolbarLayout overviewCollapsingToolbarLayout,
      @NonNull CoordinatorLayout overviewCoordinatorLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull CustomSearchBar searchResultsCustomSearchBar,
      @NonNull MultiLanguageTextView searchSubtitle, @NonNull CustomTabLayout searchTabLayout,
      @NonNull ViewPager searchViewPager, @NonNull View spacer) {
    this.rootView = rootView;
    this.overviewAppBar = overviewAppBar;
    this.overviewCoordinatorLayout = overviewCoordinatorLayout;
    this.searchResultsCustomSearchBar = searchResultsCustomSearchBar;
    this.searchSubtitle = searchSubtitle;
    this.searchTabLayout = searchTabLayout;
    this.searchViewPager = searchViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only supplies layout parameters, then attaches
   * explicitly when asked. A null parent with attachToParent true throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout, with all eleven ids present below it.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still naming the view that was not found. For example,
    // if expandableSearchView and guide_left are found but guide_right is not, id is
    // R.id.guide_right and no later lookups run.
    missingId: {
      id = R.id.expandableSearchView;
      ExpandableSearchView expandableSearchView = ViewBindings.findChildViewById(rootView, id);
      if (expandableSearchView == null) {
        break missingId;
      }

      // Guideline is a View subclass, so guides are looked up and required like any other child.
      // Removing guide_left or guide_right from the layout makes bind throw.
      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.overviewAppBar;
      AppBarLayout overviewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (overviewAppBar == null) {
        break missingId;
      }

      id = R.id.overviewCollapsingToolbarLayout;
      CollapsingToolbarLayout overviewCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.overviewCoordinatorLayout;
      CoordinatorLayout overviewCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewCoordinatorLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException only if the first six lookups succeed. If any of those six fails, the
      // missing-view NullPointerException is thrown instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchResultsCustomSearchBar;
      CustomSearchBar searchResultsCustomSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsCustomSearchBar == null) {
        break missingId;
      }

      id = R.id.searchSubtitle;
      MultiLanguageTextView searchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitle == null) {
        break missingId;
      }

      id = R.id.searchTabLayout;
      CustomTabLayout searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.searchViewPager;
      ViewPager searchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewPager == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // rootLayout is passed both as the binding's root and as its own argument, so both refer to
      // the same view.
      return new FragmentSearchBinding(rootLayout, expandableSearchView, guideLeft, guideRight,
          overviewAppBar, overviewCollapsingToolbarLayout, overviewCoordinatorLayout, rootLayout,
          searchResultsCustomSearchBar, searchSubtitle, searchTabLayout, searchViewPager, spacer);
    }
    // The message carries the package-qualified resource name of the first missing id. Any further
    // missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
