package com.rentefen.obs.core.usecase.user.auth

import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.usecase.UseCase
import kotlinx.coroutines.flow.Flow

/**
 * Use case for observing the current authentication status.
 *
 * This use case provides a reactive stream of boolean values from the repository.
 *
 * @property repository The user repository
 */
class ObserveAuthStatusUseCase(private val repository: MediaRepository) :
    UseCase<Unit, Flow<Boolean>> {

    /**
     * Executes the use case to observe authentication status changes.
     *
     * @param parameter Unit (no parameters needed for this operation)
     * @return Flow of boolean values
     */
    override fun execute(parameter: Unit): Flow<Boolean> = repository.observeIsDownloading()
}
