package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.repository.VideoRepository

class GetScheduleEvent(private val repository: VideoRepository) {
    /**
     * Suspends for the fetch; the id selects one event unit, and errors come back as Result.
     */
    suspend operator fun invoke(id: String): Result<EventUnit> {
        return repository.fetchEventUnit(id)
    }
}
