/*
 * Forwards a DataLoadMode to the repository's getDisasterRecoveryMode and returns that Result of
 * Unit unchanged; no other settings call is made.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class RefreshAppSettingsUseCase(private val repository: AppConfigRepository) :
    AsyncUseCase<DataLoadMode, Unit> {
    override suspend fun execute(mode: DataLoadMode): Result<Unit> = repository.getDisasterRecoveryMode(mode)
}
