/*
 * Turns a fetch Result into a view state, ignoring the item type.
 */
package com.rentefen.obs.ui.screens.search.results

import com.rentefen.obs.core.model.Result

object ViewStateMapper : (Result<List<*>>) -> SearchResultsViewState {
    override fun invoke(result: Result<List<*>>): SearchResultsViewState = when (result) {
        is Result.Loading -> SearchResultsViewState.LoadingState
        is Result.Error -> SearchResultsViewState.Failed(result.error)
        is Result.Success -> if (result.data?.isEmpty() ?: true) {
            SearchResultsViewState.EmptyState
        } else {
            SearchResultsViewState.ContentState
        }
    }
}
