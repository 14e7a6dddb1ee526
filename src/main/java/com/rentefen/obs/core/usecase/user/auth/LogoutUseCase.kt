package com.rentefen.obs.core.usecase.user.auth

import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.usecase.UseCase

/**
 * Use case for logging out the user.
 *
 * This use case cancels the download in the user repository and reloads favorites.
 *
 * @property userRepository The repository used to manage user data
 * @property favoriteRepository The repository used to manage user favorites
 */
class LogoutUseCase(
    private val userRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository
) : UseCase<Unit, Unit> {

    /**
     * Executes the logout process.
     *
     * @param parameter Unit (no parameters needed for this operation)
     */
    override fun execute(parameter: Unit) {
        // Cancel first, so that reloadFavorites runs against the user state that cancelDownload
        // leaves behind.
        userRepository.cancelDownload()
        favoriteRepository.reloadFavorites()
    }
}
