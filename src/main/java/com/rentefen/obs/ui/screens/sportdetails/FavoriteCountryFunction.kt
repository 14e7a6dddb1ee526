/*
 * Answers whether a country is a favourite by passing the raw value of its id to the favourites
 * helper.
 */
package com.rentefen.obs.ui.screens.sportdetails

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.data.favorites.FavoritesHelper

class FavoriteCountryFunction(private val favoritesHelper: FavoritesHelper) : Function1<CountryId, Boolean> {
    override fun invoke(countryId: CountryId): Boolean = favoritesHelper.isCountryFavorite(countryId.value)
}
