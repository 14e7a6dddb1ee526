/*
 * Suspends while the video repository fetches the schedule event unit for a raw string id, and
 * returns its Result unchanged.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class GetScheduleEvent(private val repository: VideoRepository) : AsyncUseCase<String, EventUnit> {
    override suspend fun execute(id: String): Result<EventUnit> {
        return repository.fetchEventUnit(id)
    }
}
