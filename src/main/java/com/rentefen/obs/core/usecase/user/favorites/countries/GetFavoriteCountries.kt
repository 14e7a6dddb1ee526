/*
 * Turns favorite country ids into full Country objects by keeping only the countries whose id the
 * favorite repository holds.
 */
package com.rentefen.obs.core.usecase.user.favorites.countries

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.usecase.UseCase

class GetFavoriteCountries(
    private val countryRepository: CountryRepository,
    private val favoriteRepository: FavoriteRepository
) : UseCase<Unit, List<Country>?> {

    override fun execute(parameter: Unit): List<Country>? {
        // Yields null when getCountries() returns null. Favorite ids with no matching country are
        // dropped, and the order follows the country list, not the favorites list.
        return favoriteRepository.getCountryIds().let { favoriteIds ->
            countryRepository.getCountries()?.filter { country ->
                favoriteIds.contains(country.id)
            }
        }
    }

}
