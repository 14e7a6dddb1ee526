/*
 * Holds a SyncRepository but has no body, so it does no work itself.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.repository.SyncRepository

class AppConfigurationUseCase(
    private val repository: SyncRepository
)
