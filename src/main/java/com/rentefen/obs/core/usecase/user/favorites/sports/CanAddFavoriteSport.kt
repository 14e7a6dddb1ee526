/*
 * Reports whether one more favorite sport fits under the cap.
 */
package com.rentefen.obs.core.usecase.user.favorites.sports

import com.rentefen.obs.core.repository.FavoriteRepository

class CanAddFavoriteSport(private val favoriteRepository: FavoriteRepository) {

    operator fun invoke(parameter: Unit): Boolean {
        // Uses strict less-than: with 3 ids stored, 3 < 3 gives false; with 2 stored it gives
        // true.
        return favoriteRepository.getSportIds().size < MAX_SPORT_LIST_FAVORITES
    }

    companion object {
        const val MAX_SPORT_LIST_FAVORITES = 3
    }

}
