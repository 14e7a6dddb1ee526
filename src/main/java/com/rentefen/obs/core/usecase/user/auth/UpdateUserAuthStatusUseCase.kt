package com.rentefen.obs.core.usecase.user.auth

import android.net.Uri
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

/**
 * Use case for updating the user's authentication status.
 *
 * @property userRepository Repository for managing user authentication data
 * @property favoriteRepository Repository for managing user favorites
 */
class UpdateUserAuthStatusUseCase(
    private val userRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository
) : AsyncUseCase<Uri, Unit> {

    /**
     * Executes the use case logic to update authentication status.
     *
     * This function:
     * 1. Delegates to the user repository with the provided URI
     * 2. If successful, updates favorites with the new auth status
     *
     * @param parameter URI for authentication
     * @return the favorites update result on success, otherwise the failed repository result
     */
    override suspend fun execute(parameter: Uri): Result<Unit> {
        // Favorites are touched only if this call returns Result.Success.
        val result = userRepository.downloadMedia(parameter)
        return if (result is Result.Success) {
            // The status is read after downloadMedia succeeds, so the favorites reflect the state
            // that download produced.
            val isAuthenticated = userRepository.isDownloading()
            favoriteRepository.updateForNewUserStatus(isAuthenticated)
        } else {
            // On failure the favorites are left unchanged and the repository's failed result is
            // returned.
            result
        }
    }
}
