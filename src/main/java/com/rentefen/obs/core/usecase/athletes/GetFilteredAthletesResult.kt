package com.rentefen.obs.core.usecase.athletes

import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.repository.AthleteRepository

class GetFilteredAthletesResult(private val repository: AthleteRepository) {

    /**
     * Delegates the filter unchanged; all filtering lives in the repository.
     */
    fun execute(parameter: AthletesFilter) = repository.observeFilteredAthletesResult(parameter)
}
