/*
 * Holds an AppConfigRepository but declares no methods, so it performs no work.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.repository.AppConfigRepository

class SaveAppSettingsUseCase(
    private val repository: AppConfigRepository
)
