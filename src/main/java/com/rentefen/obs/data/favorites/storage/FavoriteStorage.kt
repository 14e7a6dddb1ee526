/*
 * Defines storage for favorites kept in two groups, sports and countries, where each group can be
 * listed, looked up, saved or removed by its string value, plus one call that clears everything.
 */
package com.rentefen.obs.data.favorites.storage

import com.rentefen.obs.core.model.favorite.Favorite

interface FavoriteStorage {
    fun getSportFavorites(): List<Favorite>

    fun getSportFavorite(favorite: String): Favorite?

    fun saveSportFavorite(favorite: Favorite)

    fun removeSportFavorite(value: String)

    fun getCountryFavorites(): List<Favorite>

    fun getCountryFavorite(favorite: String): Favorite?

    fun saveCountryFavorite(favorite: Favorite)

    fun removeCountryFavorite(value: String)

    fun clearFavorites()
}
