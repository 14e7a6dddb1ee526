/*
 * Returns the video repository's sessionUpdates flow, which emits single VideoSession values; the
 * Unit parameter is ignored.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.repository.VideoRepository
import kotlinx.coroutines.flow.Flow

class ObserveVideoSession(private val repository: VideoRepository) {
    operator fun invoke(parameter: Unit): Flow<VideoSession> {
        return repository.sessionUpdates
    }
}
