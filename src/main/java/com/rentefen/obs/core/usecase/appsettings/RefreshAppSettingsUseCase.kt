package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.AppConfigRepository

class RefreshAppSettingsUseCase(private val repository: AppConfigRepository) {
    /**
     * The mode passes through unchanged, and the repository decides what each DataLoadMode does.
     */
    suspend operator fun invoke(mode: DataLoadMode): Result<Unit> = repository.getDisasterRecoveryMode(mode)
}
