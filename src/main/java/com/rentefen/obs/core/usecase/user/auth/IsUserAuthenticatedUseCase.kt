package com.rentefen.obs.core.usecase.user.auth

import com.rentefen.obs.core.repository.MediaRepository

/**
 * Use case for checking the current authentication status.
 *
 * This use case provides a synchronous way to read the status
 * reported by the user repository.
 *
 * @property userRepository The repository used to check the status
 */
class IsUserAuthenticatedUseCase(private val userRepository: MediaRepository) {

    /**
     * Executes the use case to check the current status.
     *
     * @param parameter Unit (no parameters needed for this operation)
     * @return the status reported by [MediaRepository.isDownloading]
     */
    fun execute(parameter: Unit) = userRepository.isDownloading()
}
