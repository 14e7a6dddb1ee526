/*
 * Returns the sport list the repository currently holds without suspending, and passes a null
 * result through unchanged.
 */
package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.repository.SportRepository

class GetCachedSportsUseCase(
    private val repository: SportRepository
) {
    fun execute(parameter: Unit): List<Sport>? = repository.getSports()
}
