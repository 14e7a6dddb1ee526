package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.repository.ScheduleRepository

class FetchVideoSessionsUseCase(
    private val repository: ScheduleRepository
) {

    /**
     * Calls loadSessions with no refresh flag, unlike GetVideoSessionsUseCase, which calls
     * fetchSessions.
     */
    suspend fun execute(filter: ScheduleSessionFilter): Result<List<VideoSession>> {
        return repository.loadSessions(filter)
    }
}
