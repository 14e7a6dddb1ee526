/*
 * Serves a list of results fragments to a pager by position. Only the current page is resumed, so
 * the others do not run in the resumed state.
 */
package com.rentefen.obs.ui.screens.search.results

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SearchResultsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Both the page count and the pages come straight from this list.
     */
    var fragments: List<SearchResultsFragment<*>> = emptyList()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
