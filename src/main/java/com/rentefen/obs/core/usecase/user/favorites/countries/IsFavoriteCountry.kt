package com.rentefen.obs.core.usecase.user.favorites.countries

import com.rentefen.obs.core.repository.FavoriteRepository

class IsFavoriteCountry(private val favoriteRepository: FavoriteRepository) {

    /**
     * Takes a raw String id; membership is decided by the repository.
     */
    operator fun invoke(parameter: String): Boolean {
        return favoriteRepository.isCountryFavorite(parameter)
    }

}
