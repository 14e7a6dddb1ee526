/*
 * Passes a schedule item filter and the caller's refresh flag to the repository's getScheduleItems
 * in a suspending call, then returns its Result unchanged.
 */
package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.ScheduleItemFilter
import com.rentefen.obs.core.repository.ScheduleRepository

class GetScheduleItemsUseCase(
    private val repository: ScheduleRepository
) {

    suspend fun execute(filter: ScheduleItemFilter, refresh: Boolean): Result<List<ScheduleItem>> {
        return repository.getScheduleItems(filter, refresh)
    }
}
