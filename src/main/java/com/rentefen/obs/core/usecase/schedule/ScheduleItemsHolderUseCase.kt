/*
 * Keeps a schedule repository reference but declares no members that use it.
 */
package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.repository.ScheduleRepository

class ScheduleItemsHolderUseCase(
    private val repository: ScheduleRepository
) {
}
