/*
 * Fetches the full sport list through a suspending repository call and returns its Result
 * untouched.
 */
package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.repository.SportRepository

class LoadSportsUseCase(
    private val repository: SportRepository
) {
    /**
     * The Unit parameter carries no data, so callers pass Unit.
     */
    suspend fun execute(parameter: Unit): Result<List<Sport>> = repository.fetchAllSports()
}
