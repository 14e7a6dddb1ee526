package com.rentefen.obs.data.favorites

import com.rentefen.obs.core.model.Result

/**
 * Changes the favorite status of countries and sports and reloads the favorites afterwards
 */
interface FavoritesHelper {
	
	fun isCountryFavorite(countryId: String): Boolean
	fun isSportFavorite(sportId: String): Boolean
	fun isFavoriteCountryRefused(countryId: String): Boolean
	fun isFavoriteSportRefused(sportId: String): Boolean
	
	/**
	 * isFavorite is the current status; success carries the new, flipped status.
	 */
	suspend fun onFavoriteCountryChange(countryId: String, isFavorite: Boolean): Result<Boolean>
	suspend fun onFavoriteSportChange(sportId: String, isFavorite: Boolean): Result<Boolean>
}
