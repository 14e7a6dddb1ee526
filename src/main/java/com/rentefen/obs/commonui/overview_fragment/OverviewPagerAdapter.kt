package com.rentefen.obs.commonui.overview_fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Custom fragment pager adapter using FragmentManager.
 * Allows fragments to be set after initialization.
 */
class OverviewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * The list of fragments for the pager.
     */
    var fragments: List<Fragment> = emptyList()

    /**
     * Count follows whatever list is currently assigned; empty by default.
     */
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment {
        // position must be in 0 until fragments.size, or this throws IndexOutOfBoundsException.
        return fragments[position]
    }
}
