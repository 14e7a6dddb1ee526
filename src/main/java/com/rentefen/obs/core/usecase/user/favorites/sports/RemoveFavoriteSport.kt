/*
 * Removes a sport from the favorites. It wraps the raw id in SportId and passes the media
 * repository's downloading flag along with it. The favorite repository's Result is returned as is.
 */
package com.rentefen.obs.core.usecase.user.favorites.sports

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.repository.MediaRepository

class RemoveFavoriteSport(
    private val userRepository: MediaRepository,
    private val favoriteRepository: FavoriteRepository
) {

    suspend operator fun invoke(sportId: String): Result<Unit> {
        return favoriteRepository.removeFavoriteSportById(
            userRepository.isDownloading(),
            SportId(sportId)
        )
    }

}
