/*
 * Holds the country list logic that AllCountriesViewModel shares with other screens through this
 * helper. Running observeCountriesUpdates refetches all countries on each loading signal and posts
 * them into countries. countryItems maps each posted list into view data, marking featured and
 * favorite countries. onFavoriteCountry publishes each favorite change outcome, or a limit notice,
 * through favoriteResult. countryItems emits nothing until something collects
 * observeCountriesUpdates.
 */
package com.rentefen.obs.ui.screens.countrylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.countries.GetCountryCode
import com.rentefen.obs.core.usecase.countries.ObserveCountriesLoading
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.mappers.CountryMapper

/**
 * Helper class, not a ViewModel, but it's a class to encompass shared Country List logic
 */
class CountryListViewModelHelper(
    getFeaturedCountryCode: GetCountryCode,
    private val getAllCountries: GetCountries,
    private val getCountriesUpdatedFlow: ObserveCountriesLoading,
    private val favoritesHelper: FavoritesHelper,
    private val imageHelper: ImageUrlTransformer
) {

    /**
     * Read once when the helper is built and reused for every later mapping of the list.
     */
    private val featuredCountryCode = getFeaturedCountryCode.execute(Unit)

    /**
     * Receives one FavoriteScreenState per onFavoriteCountry call; only the read-only
     * favoriteResult view is exposed.
     */
    private val _favoriteResult = PendingLiveData<FavoriteScreenState>()
    val favoriteResult: LiveData<FavoriteScreenState>
        get() = _favoriteResult

    /**
     * Raw list from the countries use case; it is written only by observeCountriesUpdates.
     */
    private val countries = MutableLiveData<List<Country>>()
    /**
     * Recomputed only when countries emits, so a favorite change alone does not remap the items;
     * the mapping also sets isFeatured on the Country objects themselves.
     */
    val countryItems: LiveData<List<CountryViewData>> =
            countries.map { countries ->
                countries.map { country ->
                    // without a featured code, no country is featured
                    country.isFeatured = country.code == featuredCountryCode ?: false
                    CountryMapper.toCountryItem(country,
                            isFavorite = favoritesHelper.isCountryFavorite(country.id.value),
                            imageHelper = imageHelper
                    )
                }
            }

    /**
     * Suspends for as long as the loading flow is collected; each emission triggers a full fetch,
     * and a null fetch result leaves the previous list in place. postValue lets this run off the
     * main thread.
     */
    suspend fun observeCountriesUpdates() {
        getCountriesUpdatedFlow.execute(Unit).collect {
            getAllCountries.execute(Unit)?.let { countries.postValue(it) }
        }
    }

    suspend fun onFavoriteCountry(id: CountryId, favorite: Boolean) {
        // A refused favorite short-circuits to LimitReached without attempting the change.
        if (!favoritesHelper.isFavoriteCountryRefused(id.value)) {
            // Success carries the use case data into FavoriteState; Error keeps the requested
            // favorite value and the error; any other result becomes an error with a null cause.
            when (val result = favoritesHelper.onFavoriteCountryChange(id.value, favorite)) {
                is Result.Success -> FavoriteScreenState.FavoriteState(result.data)
                is Result.Error -> FavoriteScreenState.ChangeFavoriteStateError(favorite, result.error)
                else -> FavoriteScreenState.ChangeFavoriteStateError(favorite, null)
            }.also {
                _favoriteResult.value = it
            }
        } else {
            _favoriteResult.value = FavoriteScreenState.LimitReached
        }
    }
}
