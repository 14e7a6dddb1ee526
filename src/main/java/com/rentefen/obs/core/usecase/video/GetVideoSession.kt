package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.repository.VideoRepository

class GetVideoSession(private val repository: VideoRepository) {
    /**
     * A null from the repository lookup is passed through, not turned into an error.
     */
    operator fun invoke(parameter: String): VideoSession? {
        return repository.getVideoSessionById(parameter)
    }
}
