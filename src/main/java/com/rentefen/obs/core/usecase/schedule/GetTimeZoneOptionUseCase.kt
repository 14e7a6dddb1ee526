/*
 * Reads the repository's timeZoneOption property on each call; SetTimeZoneOptionUseCase writes to
 * that same property.
 */
package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.UseCase

class GetTimeZoneOptionUseCase(
    private val repository: ScheduleRepository
) : UseCase<Unit, TimeZoneOption> {

    override fun execute(params: Unit): TimeZoneOption {
        return repository.timeZoneOption
    }
}
