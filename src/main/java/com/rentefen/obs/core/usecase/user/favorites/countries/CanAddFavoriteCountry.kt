/*
 * Reports whether one more favorite country fits under the cap.
 */
package com.rentefen.obs.core.usecase.user.favorites.countries

import com.rentefen.obs.core.repository.FavoriteRepository

class CanAddFavoriteCountry(private val favoriteRepository: FavoriteRepository) {

    operator fun invoke(parameter: Unit): Boolean {
        // Uses strict less-than: with 3 ids stored, 3 < 3 gives false; with 2 stored it gives
        // true.
        return favoriteRepository.getCountryIds().size < MAX_COUNTRY_LIST_FAVORITES
    }

    companion object {
        const val MAX_COUNTRY_LIST_FAVORITES = 3
    }

}
