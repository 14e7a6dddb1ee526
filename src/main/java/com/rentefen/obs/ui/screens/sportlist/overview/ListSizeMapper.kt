package com.rentefen.obs.ui.screens.sportlist.overview

import androidx.arch.core.util.Function

/**
 * Lets Transformations.map turn the favorite id list into its count. An empty list gives 0.
 */
class ListSizeMapper : Function<List<*>, Int> {
    override fun apply(input: List<*>): Int {
        return input.size
    }
}
