/*
 * Passes a SearchFilter to observeSearchResults and returns that repository result directly,
 * adding no logic.
 */
package com.rentefen.obs.core.usecase.athletes

import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.AthleteRepository

class SearchAthletesResultList(private val repository: AthleteRepository) {

    fun execute(filter: SearchFilter) = repository.observeSearchResults(filter)
}
