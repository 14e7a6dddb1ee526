/*
 * Binds the views of the fragment_overview layout to typed fields. bind looks up ten views by id
 * under the given root, in a fixed order, and builds the binding only when all are found; the
 * first one missing ends the search and is reported by resource name. inflate creates the layout,
 * optionally adds it to the parent, then goes through bind, and getRoot hands back the root view.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.commonui.search.CustomSearchBar;
import com.rentefen.obs.commonui.search.ExpandableSearchView;

/**
 * Holds typed references to fragment_overview, the layout of the overview screens: app bar with
 * toolbar, title and search, a pager of lists and the container of the filtered list.
 */
public final class FragmentOverviewBinding implements ViewBinding {
   /**
    * The layout's root, the view passed to bind; getRoot returns it.
    */
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final CustomSearchBar customSearchBar;
   @NonNull
   public final ExpandableSearchView expandableSearchView;
   @NonNull
   public final FrameLayout filteredOverviewListContainer;
   @NonNull
   public final ViewPager overviewViewPager;
   @NonNull
   public final ConstraintLayout resultsHeader;
   @NonNull
   public final MultiLanguageTextView subtitleText;
   @NonNull
   public final MultiLanguageTextView titleText;
   @NonNull
   public final Toolbar toolbar;

   /**
    * Takes views already found; bind and inflate are the paths that check each one is present.
    */
   public FragmentOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
         @NonNull ConstraintLayout contentLayout, @NonNull CustomSearchBar customSearchBar,
         @NonNull ExpandableSearchView expandableSearchView, @NonNull FrameLayout filteredOverviewListContainer,
         @NonNull ViewPager overviewViewPager, @NonNull ConstraintLayout resultsHeader,
         @NonNull MultiLanguageTextView subtitleText, @NonNull MultiLanguageTextView titleText,
         @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.contentLayout = contentLayout;
      this.customSearchBar = customSearchBar;
      this.expandableSearchView = expandableSearchView;
      this.filteredOverviewListContainer = filteredOverviewListContainer;
      this.overviewViewPager = overviewViewPager;
      this.resultsHeader = resultsHeader;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
      this.toolbar = toolbar;
   }

   @NonNull
   public static FragmentOverviewBinding bind(@NonNull View view) {
      // Holds the id of the lookup in progress, so after a break it names the view that was not
      // found.
      int id;
      // A labelled block: any break jumps past the return to the error below, so the binding is
      // built only when every lookup succeeded.
      missingId: {
         // The app bar keeps the id appbar that BaseFragment looks up next to the toolbar.
         id = R.id.appbar;
         // Searches the views under the root for the id and gives null when none has it.
         AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
         if (appBar == null) {
            break missingId;
         }
         // Lookups run in this order, so when several views are missing only the first of them is
         // reported.
         id = R.id.contentLayout;
         ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
         if (contentLayout == null) {
            break missingId;
         }
         id = R.id.customSearchBar;
         CustomSearchBar customSearchBar = ViewBindings.findChildViewById(view, id);
         if (customSearchBar == null) {
            break missingId;
         }
         id = R.id.expandableSearchView;
         ExpandableSearchView expandableSearchView = ViewBindings.findChildViewById(view, id);
         if (expandableSearchView == null) {
            break missingId;
         }
         id = R.id.filteredOverviewListContainer;
         FrameLayout filteredOverviewListContainer = ViewBindings.findChildViewById(view, id);
         if (filteredOverviewListContainer == null) {
            break missingId;
         }
         id = R.id.overviewViewPager;
         ViewPager overviewViewPager = ViewBindings.findChildViewById(view, id);
         if (overviewViewPager == null) {
            break missingId;
         }
         id = R.id.resultsHeader;
         ConstraintLayout resultsHeader = ViewBindings.findChildViewById(view, id);
         if (resultsHeader == null) {
            break missingId;
         }
         id = R.id.subtitleText;
         MultiLanguageTextView subtitleText = ViewBindings.findChildViewById(view, id);
         if (subtitleText == null) {
            break missingId;
         }
         id = R.id.titleText;
         MultiLanguageTextView titleText = ViewBindings.findChildViewById(view, id);
         if (titleText == null) {
            break missingId;
         }
         id = R.id.toolbar;
         Toolbar toolbar = ViewBindings.findChildViewById(view, id);
         if (toolbar == null) {
            break missingId;
         }
         // The root itself is cast, so a layout whose root is not a ConstraintLayout fails here
         // with a ClassCastException.
         return new FragmentOverviewBinding((ConstraintLayout)view, appBar, contentLayout, customSearchBar,
               expandableSearchView, filteredOverviewListContainer, overviewViewPager, resultsHeader,
               subtitleText, titleText, toolbar);
      }
      // getResourceName gives the full package:type/name form, such as
      // com.rentefen.obs.commonui:id/toolbar.
      String missingId = view.getResources().getResourceName(id);
      // A missing view ends binding with a NullPointerException rather than a binding with null
      // fields.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false, so the parent only supplies layout params and the view
      // is not yet in it.
      View view = inflater.inflate(R.layout.fragment_overview, parent, false);
      // The view is added to the parent only on request, before binding; bind works the same
      // either way.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
