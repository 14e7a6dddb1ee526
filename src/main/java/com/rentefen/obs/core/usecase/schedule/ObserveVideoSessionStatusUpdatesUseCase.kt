/*
 * Returns the repository's flow of video session status updates, one list per emission; the Unit
 * parameter is not used.
 */
package com.rentefen.obs.core.usecase.schedule

import com.rentefen.obs.core.model.video.VideoSessionStatusUpdate
import com.rentefen.obs.core.repository.ScheduleRepository
import kotlinx.coroutines.flow.Flow

class ObserveVideoSessionStatusUpdatesUseCase(
    private val repository: ScheduleRepository
) {

    fun execute(params: Unit): Flow<List<VideoSessionStatusUpdate>> {
        return repository.observeSessionStatusUpdates()
    }
}
