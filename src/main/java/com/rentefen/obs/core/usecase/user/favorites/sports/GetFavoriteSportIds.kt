/*
 * Returns the favorite sport ids as a plain list straight from the favorite repository, with no
 * Result wrapper.
 */
package com.rentefen.obs.core.usecase.user.favorites.sports

import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.repository.FavoriteRepository

class GetFavoriteSportIds(private val favoriteRepository: FavoriteRepository) {

    operator fun invoke(parameter: Unit): List<SportId> {
        return favoriteRepository.getSportIds()
    }

}
