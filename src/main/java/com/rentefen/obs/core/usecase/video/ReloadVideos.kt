package com.rentefen.obs.core.usecase.video

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.VodRepository

class ReloadVideos(private val repository: VodRepository) {

    suspend operator fun invoke(parameter: Unit): Result<Unit> {
        // Suspends until the refresh ends; the Result tells callers whether it failed.
        return repository.refreshVods()
    }

}
