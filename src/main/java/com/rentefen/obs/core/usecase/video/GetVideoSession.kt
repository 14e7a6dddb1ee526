/*
 * Wraps the raw string in VideoSessionId and looks the session up in the video repository, passing
 * the repository's nullable result straight through.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.usecase.UseCase

class GetVideoSession(private val repository: VideoRepository) : UseCase<String, VideoSession?> {
    override fun execute(parameter: String): VideoSession? {
        return repository.getVideoSessionById(VideoSessionId(parameter))
    }
}
