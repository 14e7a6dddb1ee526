/*
 * The four states the results screen renders. Only Failed carries data: the error to show.
 */
package com.rentefen.obs.ui.screens.search.results

import com.rentefen.obs.core.model.error.DomainError

sealed class SearchResultsViewState {
    object LoadingState : SearchResultsViewState()
    object EmptyState : SearchResultsViewState()
    object ContentState : SearchResultsViewState()
    data class Failed(val error: DomainError) : SearchResultsViewState()
}
