/*
 * Holds the current search query and a filter built from it; each assignment runs the three
 * refresh use cases and hands the filter to the filter use case.
 */
package com.rentefen.obs.ui.screens.search

import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.usecase.athletes.RefreshAthletes
import com.rentefen.obs.core.usecase.countries.RefreshCountries
import com.rentefen.obs.core.usecase.sports.RefreshSportsUseCase
import com.rentefen.obs.core.usecase.video.ApplySearchFilter

class SearchViewModelHelper(
    private val clearAllSearchedSportsCaches: RefreshSportsUseCase,
    private val clearAllSearchedAthletesCaches: RefreshAthletes,
    private val clearAllSearchedCountriesCaches: RefreshCountries,
    private val clearSearchedVODsCache: ApplySearchFilter
) {

    var filter: SearchFilter? = null
        private set

    var query = ""
        set(value) {
            field = value
            // Runs with the old filter, then the new one, so refresh use cases run twice per
            // assignment; the first time, the old filter is null and only the filter step is
            // skipped.
            clearCaches(filter)
            filter = SearchFilter(value)
            clearCaches(filter)
        }

    private fun clearCaches(filter: SearchFilter?) {
        clearAllSearchedSportsCaches.run { execute(Unit) }
        clearAllSearchedAthletesCaches.run { execute(Unit) }
        clearAllSearchedCountriesCaches.run { execute(Unit) }
        filter?.run { clearSearchedVODsCache(this) }
    }
}
