/*
 * Forwards a SearchFilter to observeSearchAthletes and returns whatever that repository call
 * yields, unchanged.
 */
package com.rentefen.obs.core.usecase.athletes

import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.AthleteRepository

class SearchAthletes(private val repository: AthleteRepository) {

    fun execute(parameter: SearchFilter) = repository.observeSearchAthletes(parameter)
}
