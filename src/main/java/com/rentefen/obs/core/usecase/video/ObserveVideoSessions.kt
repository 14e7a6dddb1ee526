package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.repository.VodRepository
import kotlinx.coroutines.flow.Flow

class ObserveVideoSessions(private val repository: VodRepository) {

    /**
     * Emits whole session lists from VodRepository, not VideoRepository.
     */
    operator fun invoke(parameter: Unit): Flow<List<VideoSession>> {
        return repository.observeVodSessions()
    }

}
