package com.rentefen.obs.core.usecase.user.favorites.countries

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.repository.FavoriteRepository

class IsFavoriteCountry(private val favoriteRepository: FavoriteRepository) {

    /**
     * Takes a raw String id and wraps it; membership is decided by the repository.
     */
    operator fun invoke(parameter: String): Boolean {
        return favoriteRepository.isCountryFavorite(CountryId(parameter))
    }

}
