/*
 * Returns the favorite country ids as a plain list straight from the favorite repository, with no
 * Result wrapper.
 */
package com.rentefen.obs.core.usecase.user.favorites.countries

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.repository.FavoriteRepository

class GetFavoriteCountryIds(private val favoriteRepository: FavoriteRepository) {

    operator fun invoke(parameter: Unit): List<CountryId> {
        return favoriteRepository.getCountryIds()
    }

}
