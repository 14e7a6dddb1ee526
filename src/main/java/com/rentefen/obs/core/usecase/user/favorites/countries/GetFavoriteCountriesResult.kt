/*
 * Returns the favorite country ids wrapped in a Result, passed straight through from the
 * repository; GetFavoriteCountryIds gives the bare list.
 */
package com.rentefen.obs.core.usecase.user.favorites.countries

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.repository.FavoriteRepository

class GetFavoriteCountriesResult(private val favoriteRepository: FavoriteRepository) {

    operator fun invoke(parameter: Unit): Result<List<CountryId>> {
        return favoriteRepository.getCountryIdsResult()
    }

}
