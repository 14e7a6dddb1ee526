/*
 * Exposes the repository's disaster recovery mode as a Flow; values pass through with no mapping
 * or filtering here.
 */
package com.rentefen.obs.core.usecase.appsettings

import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import com.rentefen.obs.core.repository.AppConfigRepository
import com.rentefen.obs.core.usecase.StreamUseCase
import kotlinx.coroutines.flow.Flow

class ObserveDisasterRecoveryModeUseCase(
    private val repository: AppConfigRepository
) : StreamUseCase<Unit, DisasterRecoveryMode> {
    override fun output(parameter: Unit): Flow<DisasterRecoveryMode> {
        return repository.observeDisasterRecoveryMode()
    }
}
