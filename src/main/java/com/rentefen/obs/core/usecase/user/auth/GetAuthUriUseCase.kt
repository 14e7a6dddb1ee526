package com.rentefen.obs.core.usecase.user.auth

import android.net.Uri
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.MediaRepository

/**
 * Use case for retrieving an authentication URI.
 *
 * @property userRepository The repository used to retrieve the URI
 */
class GetAuthUriUseCase(private val userRepository: MediaRepository) {

    /**
     * Executes the use case to retrieve an authentication URI.
     *
     * @param parameter Unit (no parameters needed for this operation)
     * @return Result containing the authentication URI if successful, or an error if not
     */
    suspend fun execute(parameter: Unit): Result<Uri> = userRepository.fetchMediaUri()
}
