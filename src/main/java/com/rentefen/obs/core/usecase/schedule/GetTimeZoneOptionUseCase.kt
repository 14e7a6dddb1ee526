package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.repository.ScheduleRepository

class GetTimeZoneOptionUseCase(
    private val repository: ScheduleRepository
) {

    /**
     * Synchronous read; params is unused and the result is never null.
     */
    fun execute(params: Unit): TimeZoneOption {
        return repository.getTimeZoneOption()
    }
}
