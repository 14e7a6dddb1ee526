/*
 * Clears the sports held by the repository, and the return type follows clearSports.
 */
package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.repository.SportRepository

class RefreshSportsUseCase(
    private val sportsRepository: SportRepository
) {
    fun execute(parameter: Unit) = sportsRepository.clearSports()
}
