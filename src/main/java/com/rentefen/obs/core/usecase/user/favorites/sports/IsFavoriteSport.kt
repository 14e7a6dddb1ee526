/*
 * Wraps the raw string in SportId and asks the favorite repository whether that sport is a
 * favorite.
 */
package com.rentefen.obs.core.usecase.user.favorites.sports

import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.repository.FavoriteRepository

class IsFavoriteSport(private val favoriteRepository: FavoriteRepository) {

    operator fun invoke(parameter: String): Boolean {
        return favoriteRepository.isSportFavorite(SportId(parameter))
    }

}
