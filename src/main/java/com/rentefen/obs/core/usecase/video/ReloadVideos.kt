/*
 * Suspends while the VOD repository loads all live sessions, and returns the repository's Result
 * of Unit unchanged.
 */
package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class ReloadVideos(private val repository: VodRepository) : AsyncUseCase<Unit, Unit> {

    override suspend fun execute(parameter: Unit): Result<Unit> {
        return repository.loadAllLiveSesions()
    }

}
