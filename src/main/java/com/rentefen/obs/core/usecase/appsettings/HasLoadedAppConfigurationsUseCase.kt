/*
 * Answers with the repository's isAppUpdateRequired flag, passed through unchanged; no other check
 * is made here.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.UseCase

class HasLoadedAppConfigurationsUseCase(
    private val repository: AppConfigRepository
) : UseCase<Unit, Boolean> {
    override fun execute(parameter: Unit): Boolean {
        return repository.isAppUpdateRequired()
    }
}
