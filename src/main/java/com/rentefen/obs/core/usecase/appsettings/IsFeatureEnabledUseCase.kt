/*
 * Passes a feature key string to the repository and returns the repository's enabled flag
 * unchanged.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.UseCase

class IsFeatureEnabledUseCase(
    private val repository: AppConfigRepository,
) : UseCase<String, Boolean> {
    override fun execute(parameter: String): Boolean {
        return repository.isFeatureEnabled(parameter)
    }
}
