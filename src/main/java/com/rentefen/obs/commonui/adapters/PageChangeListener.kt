/*
 * Gives empty defaults for two ViewPager callbacks, so implementers need only
 * onPageScrollStateChanged.
 */
package com.rentefen.obs.commonui.adapters

import androidx.viewpager.widget.ViewPager

interface PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

    }
}
