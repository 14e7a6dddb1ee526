/*
 * Fetches the stream URL for a VideoStream and remaps one failure: an Unauthorized error while the
 * media repository reports downloading becomes UserLowLevel.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class GetVideoManifestUrl(
    private val videoPlayerRepository: VideoRepository,
    private val userRepository: MediaRepository
) : AsyncUseCase<VideoStream, String> {

    override suspend fun execute(stream: VideoStream): Result<String> {
        return videoPlayerRepository.fetchStreamUrl(stream).let { result ->
            if (result is Result.Error && result.error is DomainError.Unauthorized && userRepository.isDownloading()) {
                // Reached only when all three checks hold. Successes, other errors and
                // Unauthorized while not downloading pass through unchanged. Because &&
                // short-circuits, isDownloading() is queried only on Unauthorized errors.
                Result.Error(DomainError.UserLowLevel())
            } else {
                result
            }
        }
    }

}
