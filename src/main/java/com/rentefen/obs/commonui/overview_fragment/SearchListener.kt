/*
 * Single-method callback that BaseOverviewFragment calls with the search text when a search is
 * submitted.
 */
package com.rentefen.obs.commonui.overview_fragment

fun interface SearchListener {
    /**
     * Text arrives trimmed from the submit button but untrimmed from the keyboard action.
     */
    fun onSearchSubmitted(searchTerm: String)
}
