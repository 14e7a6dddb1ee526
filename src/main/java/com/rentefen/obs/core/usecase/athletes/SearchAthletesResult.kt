/*
 * Forwards a SearchFilter to the repository's searchAthletes call and returns its result as is.
 */
package com.rentefen.obs.core.usecase.athletes

import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.AthleteRepository

class SearchAthletesResult(private val repository: AthleteRepository) {

    fun execute(filter: SearchFilter) = repository.searchAthletes(filter)
}
