/*
 * Use case that hands an AthletesFilter straight to the repository and returns its LiveData list
 * of matching athletes, with no checks or changes.
 */
package com.rentefen.obs.core.usecase.athletes

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.UseCase

class GetAthletesByFilter(private val repository: AthleteRepository) :
    UseCase<AthletesFilter, LiveData<List<Athlete>>> {

    override fun execute(parameter: AthletesFilter) = repository.observeFilteredAthletes(parameter)
}
