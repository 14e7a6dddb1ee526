/*
 * Looks up one sport by its string id by wrapping the id in SportId and reading the repository's
 * cached copy.
 */
package com.rentefen.obs.core.usecase.sports

import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.usecase.UseCase

class GetSportUseCase(
    private val repository: SportRepository
) : UseCase<String, Sport?> {
    /**
     * A null from the repository is returned as it is, and no load is made here.
     */
    override fun execute(parameter: String): Sport? =
        repository.getCachedSportById(SportId(parameter))
}
