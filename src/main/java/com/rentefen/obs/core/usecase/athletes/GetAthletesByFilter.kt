package com.rentefen.obs.core.usecase.athletes

import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.repository.AthleteRepository

class GetAthletesByFilter(private val repository: AthleteRepository) {

    /**
     * Returns the repository's observable for this filter; no filtering happens here.
     */
    fun execute(parameter: AthletesFilter) = repository.observeFilteredAthletes(parameter)
}
