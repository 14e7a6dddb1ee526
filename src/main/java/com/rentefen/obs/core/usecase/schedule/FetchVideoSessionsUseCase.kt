/*
 * Suspends on the schedule repository's loadFieldsOfPlay for a session filter and returns its
 * Result of video sessions as is. Errors are not caught or wrapped, so success or failure reaches
 * the caller unchanged.
 */
package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class FetchVideoSessionsUseCase(
    private val repository: ScheduleRepository
) : AsyncUseCase<ScheduleSessionFilter, List<VideoSession>> {

    /**
     * Calls loadFieldsOfPlay with no refresh flag, unlike GetVideoSessionsUseCase, which calls
     * getScheduleSessions.
     */
    override suspend fun execute(filter: ScheduleSessionFilter): Result<List<VideoSession>> {
        return repository.loadFieldsOfPlay(filter)
    }
}
