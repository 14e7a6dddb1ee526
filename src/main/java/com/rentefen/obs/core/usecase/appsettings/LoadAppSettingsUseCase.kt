/*
 * Runs a full sync through the sync repository and returns its Result; the Unit parameter carries
 * nothing.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.SyncRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class LoadAppSettingsUseCase(
    private val repository: SyncRepository
): AsyncUseCase<Unit, Unit> {
    override suspend fun execute(param: Unit): Result<Unit> = repository.syncAll()
}
