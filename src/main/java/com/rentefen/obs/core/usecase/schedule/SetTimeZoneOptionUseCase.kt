package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.repository.ScheduleRepository

class SetTimeZoneOptionUseCase(
    private val repository: ScheduleRepository
) {

    /**
     * Synchronous call that returns nothing; the option is handed to setTimeZone.
     */
    fun execute(timeZoneOption: TimeZoneOption) {
        repository.setTimeZone(timeZoneOption)
    }
}
