package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.UseCase

class SetTimeZoneOptionUseCase(
    private val repository: ScheduleRepository
) : UseCase<TimeZoneOption, Unit> {

    /**
     * Synchronous call that returns nothing; the option is handed to the repository.
     */
    override fun execute(timeZoneOption: TimeZoneOption) {
        repository.timeZoneOption = timeZoneOption
    }
}
