package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.repository.VideoRepository

class ResetVideoPlayer(private val repository: VideoRepository) {
    operator fun invoke(parameter: Unit) {
        // Resetting here means only clearing the stored video sessions in the repository.
        repository.clearVideoSessions()
    }
}
