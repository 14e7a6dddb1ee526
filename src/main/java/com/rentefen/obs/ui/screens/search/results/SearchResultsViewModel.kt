/*
 * A base view model that exposes a search's item list and its loading state, both for the filter
 * currently held by the shared helper. viewStates is rebuilt from fetchResultStream each time
 * requestReload fires. getSearchResults converts fetchResults output with toViewModel. If the
 * filter is null, a reload throws, while getSearchResults returns null.
 */
package com.rentefen.obs.ui.screens.search.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.extensions.mapLiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.ui.screens.search.SearchViewModelHelper

abstract class SearchResultsViewModel<CM, VM>(private val viewModelHelper: SearchViewModelHelper) : ViewModel() {

    lateinit var searchResultsStream: LiveData<List<VM>>
    private val reloadTrigger: PendingLiveData<Boolean> = PendingLiveData()

    /**
     * switchMap swaps to a new result stream on each trigger and reads the filter at that moment,
     * so a changed filter takes effect on the next reload.
     */
    val viewStates: LiveData<SearchResultsViewState> = reloadTrigger.switchMap {
        (viewModelHelper.filter?.let {
            fetchResultStream(it).mapLiveData(ViewStateMapper)
        }) ?: throw IllegalStateException("Filter shouldn't be null")
    }

    fun getSearchResults(): LiveData<List<VM>>? {
        val filter = viewModelHelper.filter ?: return null
        val resultsStream = fetchResults(filter)
        // Reassigned on every call. Because it is lateinit, reading it before the first successful
        // call throws.
        searchResultsStream = resultsStream.mapLiveData { searchResults ->
            // Convert under the list's lock so it is not modified while being copied
            synchronized(searchResults) {
                val list = ArrayList<VM>()
                // Order is kept, so three CM entries become three VM entries in the same order.
                for (cm in searchResults.toList()) {
                    list.add(toViewModel(cm))
                }
                list
            }
        }
        // A reload is requested only when the stream has no value or an empty one, so results
        // already held are not fetched again.
        if (resultsStream.value.isNullOrEmpty()) {
            requestReload()
        }
        return searchResultsStream
    }

    abstract fun fetchResults(filter: SearchFilter): LiveData<List<CM>>
    abstract fun fetchResultStream(filter: SearchFilter): LiveData<Result<List<CM>>>
    abstract fun toViewModel(cm: CM): VM

    fun requestReload() {
        reloadTrigger.value = true
    }
}
