/*
 * Returns the repository's flow of schedule item status updates, one list per emission; the Unit
 * parameter is not used.
 */
package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.schedule.ScheduleItemStatusUpdate
import com.rentefen.obs.core.repository.ScheduleRepository
import kotlinx.coroutines.flow.Flow

class ObserveScheduleItemStatusUpdatesUseCase(
    private val repository: ScheduleRepository
) {

    fun execute(params: Unit): Flow<List<ScheduleItemStatusUpdate>> {
        return repository.observeScheduleStatusUpdates()
    }
}
