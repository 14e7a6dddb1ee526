/*
 * Inflates or wraps a search-and-tabs layout. It holds a search bar, an expandable search view
 * with a results list, an app bar with a collapsing toolbar inside a coordinator, a header, a tab
 * strip, a pager, a footer and a pull-to-refresh container. inflate builds the view, optionally
 * attaches it and passes it to bind. bind confirms fifteen children one by one before building the
 * holder, whose fields expose the root and a subset of those children.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.custom_swipe_refresh.SimplePullToRefreshLayout;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;
import com.rentefen.obs.commonui.search.CustomSearchBar;
import com.rentefen.obs.commonui.search.ExpandableSearchView;
import com.rentefen.obs.commonui.tabview.CustomTabLayout;

public final class SearchTabLayoutBinding implements ViewBinding {
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final ConstraintLayout footer;
   @NonNull
   public final MultiLanguageTextView headerText;
   @NonNull
   public final MultiLanguageTextView pagerText;
   /**
    * Holds the view handed to bind after its cast to ConstraintLayout. bind also passes that same
    * object to the constructor a second time as rootLayout.
    */
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final CustomSearchBar searchBar;
   @NonNull
   public final ExpandableSearchView searchView;
   @NonNull
   public final CollapsingToolbarLayout toolbar;
   @NonNull
   public final ViewPager viewPager;

   public SearchTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CustomSearchBar searchBar, @NonNull ExpandableSearchView searchView, @NonNull RecyclerView searchResults, @NonNull ConstraintLayout container, @NonNull MultiLanguageTextView searchLabel, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout toolbar, @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout contentLayout, @NonNull MultiLanguageTextView headerText, @NonNull CustomTabLayout tabLayout, @NonNull MultiLanguageTextView pagerText, @NonNull ViewPager viewPager, @NonNull ConstraintLayout footer, @NonNull ConstraintLayout rootLayout, @NonNull SimplePullToRefreshLayout pullToRefresh) {
      this.root = rootView;
      this.searchBar = searchBar;
      this.searchView = searchView;
      this.container = container;
      this.appBar = appBar;
      this.toolbar = toolbar;
      this.contentLayout = contentLayout;
      this.headerText = headerText;
      this.pagerText = pagerText;
      this.viewPager = viewPager;
      this.footer = footer;
   }

   /**
    * Each nesting level sets id before its lookup, so when any check fails the thrown message uses
    * the resource name of that one child. For example, a layout with everything up to tab_layout
    * but no pager_text reports pager_text, and view_pager, footer and pull_to_refresh are never
    * searched. The order is search_bar, expandable_search_view, search_results, container,
    * search_label, app_bar, collapsing_toolbar, coordinator, content_layout, header_text,
    * tab_layout, pager_text, view_pager, footer, pull_to_refresh.
    */
   @NonNull
   public static SearchTabLayoutBinding bind(@NonNull View view) {
      int id = R.id.search_bar;
      CustomSearchBar searchBar = (CustomSearchBar)ViewBindings.findChildViewById(view, id);
      if (searchBar != null) {
         id = R.id.expandable_search_view;
         ExpandableSearchView searchView = (ExpandableSearchView)ViewBindings.findChildViewById(view, id);
         if (searchView != null) {
            id = R.id.search_results;
            RecyclerView searchResults = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if (searchResults != null) {
               id = R.id.container;
               ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
               if (container != null) {
                  id = R.id.search_label;
                  MultiLanguageTextView searchLabel = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
                  if (searchLabel != null) {
                     id = R.id.app_bar;
                     AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(view, id);
                     if (appBar != null) {
                        id = R.id.collapsing_toolbar;
                        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout)ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                           id = R.id.coordinator;
                           CoordinatorLayout coordinator = (CoordinatorLayout)ViewBindings.findChildViewById(view, id);
                           if (coordinator != null) {
                              id = R.id.content_layout;
                              ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                              if (contentLayout != null) {
                                 id = R.id.header_text;
                                 MultiLanguageTextView headerText = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
                                 if (headerText != null) {
                                    id = R.id.tab_layout;
                                    CustomTabLayout tabLayout = (CustomTabLayout)ViewBindings.findChildViewById(view, id);
                                    if (tabLayout != null) {
                                       id = R.id.pager_text;
                                       MultiLanguageTextView pagerText = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
                                       if (pagerText != null) {
                                          id = R.id.view_pager;
                                          ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(view, id);
                                          if (viewPager != null) {
                                             id = R.id.footer;
                                             ConstraintLayout footer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                             if (footer != null) {
                                                // The root cast sits between the footer and
                                                // pull_to_refresh checks. A root that is not a
                                                // ConstraintLayout therefore raises
                                                // ClassCastException only after the first fourteen
                                                // children have been found. A missing
                                                // pull_to_refresh is reported only when the root
                                                // type is right.
                                                ConstraintLayout rootLayout = (ConstraintLayout)view;
                                                id = R.id.pull_to_refresh;
                                                SimplePullToRefreshLayout pullToRefresh = (SimplePullToRefreshLayout)ViewBindings.findChildViewById(view, id);
                                                if (pullToRefresh != null) {
                                                   // The cast root is passed twice, as rootView and as
                                                   // rootLayout, so both refer to the same object that
                                                   // getRoot returns.
                                                   return new SearchTabLayoutBinding(rootLayout, searchBar, searchView, searchResults, container, searchLabel, appBar, toolbar, coordinator, contentLayout, headerText, tabLayout, pagerText, viewPager, footer, rootLayout, pullToRefresh);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached from any failed check, at which point id is the first missing child's id.
      // Resources.getResourceName gives the full package:type/entry name, which is appended to the
      // message.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * parent may be null only when attachToParent is false. Passing false to the inflater lets
    * parent supply layout parameters without attaching the view. The explicit addView then
    * attaches it only on request, before bind checks the children.
    */
   @NonNull
   public static SearchTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.search_tab_layout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
