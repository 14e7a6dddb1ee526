/*
 * Synchronously returns the repository's list of Olympic dates; a null list stays distinct from an
 * empty one for callers.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.UseCase

class GetOlympicDatesUseCase(
    private val repository: AppConfigRepository
) : UseCase<Unit, List<OlympicDate>?> {
    override fun execute(parameter: Unit): List<OlympicDate>? {
        return repository.getOlympicDates()
    }
}
