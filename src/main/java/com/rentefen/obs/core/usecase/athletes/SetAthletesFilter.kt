/*
 * Implements UseCase with a Unit result, so its only work is passing the AthletesFilter to
 * updateAthletesFilter on the repository.
 */
package com.rentefen.obs.core.usecase.athletes

import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.usecase.UseCase

class SetAthletesFilter(private val repository: AthleteRepository) : UseCase<AthletesFilter, Unit> {

    override fun execute(filter: AthletesFilter) = repository.updateAthletesFilter(filter)
}
