/*
 * Synchronously returns the repository's active Olympic date and ignores the Unit parameter; the
 * result may be null.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.UseCase

class GetOlympicDateUseCase(
    private val repository: AppConfigRepository
) : UseCase<Unit, OlympicDate?> {
    override fun execute(parameter: Unit): OlympicDate? {
        return repository.getActiveOlympicDate()
    }
}
