package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.repository.ScheduleRepository

/**
 * Keeps a schedule repository reference but declares no members that use it.
 */
class ScheduleSessionsHolderUseCase(
    private val repository: ScheduleRepository
) {
}
