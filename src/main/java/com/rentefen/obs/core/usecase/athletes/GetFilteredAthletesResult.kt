/*
 * Passes an AthletesFilter to observeFilteredAthletesResult and returns the LiveData it gives,
 * with the athlete list wrapped in Result, unlike the plain GetAthletesByFilter stream.
 */
package com.rentefen.obs.core.usecase.athletes

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.UseCase

class GetFilteredAthletesResult(private val repository: AthleteRepository) :
    UseCase<AthletesFilter, LiveData<Result<List<Athlete>>>> {

    override fun execute(parameter: AthletesFilter) = repository.observeFilteredAthletesResult(parameter)
}
