/*
 * Toggles sports and countries in and out of the favorites by delegating to add, remove, check and
 * can-add use cases. Each change call takes the current state and runs remove or add. It then
 * always reloads the matching favorites list before mapping the outcome to the new state. The
 * refusal checks combine the can-add use case with the current favorite state.
 */
package com.rentefen.obs.data.favorites

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.usecase.user.favorites.countries.AddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.CanAddFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountriesResult
import com.rentefen.obs.core.usecase.user.favorites.countries.IsFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.countries.RemoveFavoriteCountry
import com.rentefen.obs.core.usecase.user.favorites.sports.AddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.CanAddFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSports
import com.rentefen.obs.core.usecase.user.favorites.sports.IsFavoriteSport
import com.rentefen.obs.core.usecase.user.favorites.sports.RemoveFavoriteSport

class FavoritesHelperImpl(
	private val addFavoriteCountry: AddFavoriteCountry,
	private val removeFavoriteCountry: RemoveFavoriteCountry,
	private val canFavoriteCountry: CanAddFavoriteCountry,
	
	private val addFavoriteSport: AddFavoriteSport,
	private val removeFavoriteSport: RemoveFavoriteSport,
	private val canFavoriteSport: CanAddFavoriteSport,
	
	private val isSportFavorite: IsFavoriteSport,
	private val isCountryFavorite: IsFavoriteCountry,
	
	private val loadFavoriteSports: GetFavoriteSports,
	private val loadFavoriteCountries: GetFavoriteCountriesResult
): FavoritesHelper {
	
	/**
	 * isFavorite is the state before the change: true removes and false adds. Example: isFavorite
	 * true with a successful removal returns Success(false), the new state.
	 */
	override suspend fun onFavoriteSportChange(sportId: String, isFavorite: Boolean): Result<Boolean> {
		val result = when (isFavorite) {
			true -> removeFavoriteSport(sportId)
			false -> addFavoriteSport(sportId)
		}
		// The reload runs whether or not the change succeeded, and its own result is ignored.
		loadFavoriteSports(Unit)
		
		// Errors pass through unchanged; any other Result variant becomes an UnknownBusiness
		// error.
		return when (result) {
			is Result.Success -> Result.Success(!isFavorite)
			is Result.Error -> result
			else -> Result.Error(DomainError.UnknownBusiness())
		}
	}
	
	override fun isCountryFavorite(countryId: String) = isCountryFavorite.invoke(countryId)
	
	override fun isSportFavorite(sportId: String) = isSportFavorite.invoke(sportId)
	
	/**
	 * Refused only when adding is not allowed and the country is not already a favorite, so an
	 * existing favorite can still be removed.
	 */
	override fun isFavoriteCountryRefused(countryId: String) = !canFavoriteCountry.invoke(Unit) && !isCountryFavorite(countryId)
	
	/**
	 * Applies the same rule as isFavoriteCountryRefused, but to sports.
	 */
	override fun isFavoriteSportRefused(sportId: String): Boolean {
		val canAdd = canFavoriteSport.invoke(Unit)
		val isFavorite = isSportFavorite(sportId)
		return !canAdd && !isFavorite
	}
	
	/**
	 * Mirrors onFavoriteSportChange for countries and reloads the favorite countries afterwards.
	 */
	override suspend fun onFavoriteCountryChange(countryId: String, isFavorite: Boolean): Result<Boolean> {
		val result = when (isFavorite) {
			true -> removeFavoriteCountry(countryId)
			false -> addFavoriteCountry(countryId)
		}
		loadFavoriteCountries(Unit)
		
		return when (result) {
			is Result.Success -> Result.Success(!isFavorite)
			is Result.Error -> result
			else -> Result.Error(DomainError.UnknownBusiness())
		}
	}
}
