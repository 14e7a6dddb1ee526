package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.repository.SportRepository

class GetSportUseCase(
    private val repository: SportRepository
) {
    /**
     * Returns null when the repository finds no sport for the given id.
     */
    fun execute(parameter: String): Sport? = repository.getSportById(parameter)
}
