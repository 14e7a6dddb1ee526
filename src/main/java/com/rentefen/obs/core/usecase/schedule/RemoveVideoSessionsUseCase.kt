/*
 * Hands the session ids to the repository's refreshScheduleSessions in a suspending call and
 * returns its Result<Unit>, which carries only success or failure.
 */
package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.repository.ScheduleRepository

class RemoveVideoSessionsUseCase(
    private val repository: ScheduleRepository
) {

    suspend fun execute(sessionIds: List<VideoSessionId>): Result<Unit> {
        return repository.refreshScheduleSessions(sessionIds)
    }
}
