package com.rentefen.obs.core.usecase.user.auth

import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.usecase.UseCase

/**
 * Use case for checking the current authentication status.
 *
 * This use case provides a synchronous way to read the status
 * reported by the user repository.
 *
 * @property userRepository The repository used to check the status
 */
class IsUserAuthenticatedUseCase(private val userRepository: MediaRepository) :
    UseCase<Unit, Boolean> {

    /**
     * Executes the use case to check the current status.
     *
     * @param parameter Unit (no parameters needed for this operation)
     * @return the status reported by [MediaRepository.isDownloading]
     */
    override fun execute(parameter: Unit) = userRepository.isDownloading()
}
