/*
 * Hands a new SearchFilter to updateSearchFilter on the athlete repository and returns that call's
 * result.
 */
package com.rentefen.obs.core.usecase.athletes

import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.AthleteRepository

class SetAthleteSearchFilter(private val repository: AthleteRepository) {

    fun execute(filter: SearchFilter) = repository.updateSearchFilter(filter)
}
