/*
 * Passes the query straight through to the helper, so setting it triggers the helper's calls.
 */
package com.rentefen.obs.ui.screens.search

import androidx.lifecycle.ViewModel

class SearchViewModel(
    private val viewModelHelper: SearchViewModelHelper
) : ViewModel() {

    var query
        get() = viewModelHelper.query
        set(value) {
            viewModelHelper.query = value
        }
}
