/*
 * Returns the VOD repository's flow of session lists, where an emitted list may be null.
 * ObserveVideoSession, by contrast, streams single sessions.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.UseCase
import kotlinx.coroutines.flow.Flow

class ObserveVideoSessions(private val repository: VodRepository) :
    UseCase<Unit, Flow<List<VideoSession>?>> {

    override fun execute(parameter: Unit): Flow<List<VideoSession>?> {
        return repository.observeVodSessions()
    }

}
