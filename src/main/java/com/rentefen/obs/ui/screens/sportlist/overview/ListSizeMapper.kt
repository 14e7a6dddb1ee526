/*
 * Maps any list to its element count by returning its size.
 */
package com.rentefen.obs.ui.screens.sportlist.overview

import androidx.arch.core.util.Function

class ListSizeMapper<T> : Function<List<T>, Int> {
    override fun apply(input: List<T>): Int {
        return input.size
    }
}
