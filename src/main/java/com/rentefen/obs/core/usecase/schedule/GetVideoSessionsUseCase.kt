/*
 * Suspends on the repository's getScheduleSessions for a session filter and returns its Result of
 * video sessions unchanged, so any failure is left for the caller to handle.
 */
package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.repository.ScheduleRepository

class GetVideoSessionsUseCase(
    private val repository: ScheduleRepository
) {

    /**
     * refresh is forwarded as is; this calls getScheduleSessions, while FetchVideoSessionsUseCase
     * calls loadFieldsOfPlay.
     */
    suspend fun execute(filter: ScheduleSessionFilter, refresh: Boolean): Result<List<VideoSession>> {
        return repository.getScheduleSessions(filter, refresh)
    }
}
