/*
 * Asks the video repository to clear its video sessions; nothing is returned.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.usecase.UseCase

class ResetVideoPlayer(private val repository: VideoRepository) : UseCase<Unit, Unit> {
    override fun execute(parameter: Unit) {
        repository.clearVideoSessions()
    }
}
