/*
 * Loads the sports that match a SportsFilter through a suspending repository call and returns its
 * Result unchanged.
 */
package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.medalstable.filters.SportsFilter
import com.rentefen.obs.core.repository.SportRepository

class LoadFilteredSportsUseCase(
    private val repository: SportRepository
) {
    /**
     * Must be called from a coroutine because loadSports suspends.
     */
    suspend fun execute(filter: SportsFilter): Result<List<Sport>> = repository.loadSports(filter)
}
