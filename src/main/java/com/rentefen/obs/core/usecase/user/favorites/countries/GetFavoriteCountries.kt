package com.rentefen.obs.core.usecase.user.favorites.countries

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.FavoriteRepository

class GetFavoriteCountries(
    private val countryRepository: CountryRepository,
    private val favoriteRepository: FavoriteRepository
) {

    /**
     * Null when the country list is null; the result keeps the country list's order and drops
     * favorite ids with no matching country.
     */
    operator fun invoke(parameter: Unit): List<Country>? {
        return favoriteRepository.countryIds.let { favoriteIds ->
            countryRepository.countries?.filter { country ->
                favoriteIds.contains(country.id)
            }
        }
    }

}
