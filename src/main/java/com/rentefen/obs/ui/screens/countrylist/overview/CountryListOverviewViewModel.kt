/*
 * Backs the country list overview screen. The shared helper owns the country items and
 * favorite-toggle outcomes; this class only re-exposes them. It adds a live favorite count and a
 * localized max-countries message, and reports refreshes of the full country list through
 * `favoriteState`. On construction it stores the result of loading favorites and starts the
 * helper's country-update observation in a coroutine.
 */
package com.rentefen.obs.ui.screens.countrylist.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commonui.extensions.launch
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.usecase.countries.LoadCountries
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountriesResult
import com.rentefen.obs.core.usecase.user.favorites.countries.ObserveFavoriteCountryIds
import com.rentefen.obs.ui.screens.countrylist.CountryListViewModelHelper
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.widget_countries.data.CountryViewData

class CountryListOverviewViewModel(
        getFavoriteCountriesIdsStream: ObserveFavoriteCountryIds,
        getTextContentById: GetLocalizedText,
        loadFavoriteCountries: GetFavoriteCountriesResult,
        private val fetchAllCountries: LoadCountries,
        private val viewModelHelper: CountryListViewModelHelper

) : ViewModel() {

    /**
     * Computed once at construction, with the maxCountries placeholder filled with "3".
     */
    val maxCountriesMessage =
            getTextContentById.getText(ContentParams("countrylist/error.maximumReached", listOf("maxCountries" to "3")))

    /**
     * Recomputed on each emission of the favorite ID stream; an empty collection yields 0.
     */
    internal val favoriteCount: LiveData<Int> = getFavoriteCountriesIdsStream(Unit).map { it.size }

    private val mutableRefreshResult = PendingLiveData<Result<*>>()
    val refreshResult: LiveData<Result<*>> = mutableRefreshResult

    private val mutableFavoriteState = PendingLiveData<OverviewEvent>()
    val favoriteState: LiveData<OverviewEvent> = mutableFavoriteState

    /**
     * Wraps the raw string in `CountryId` and delegates the toggle to the helper, whose outcome
     * surfaces through `favoriteStates`.
     */
    internal fun onFavoriteCountry(countryId: String, isFavorite: Boolean) {
        launch {
            viewModelHelper.onFavoriteCountry(CountryId(countryId), isFavorite)
        }
    }

    internal fun refreshAllCountries() {
        launch {
            // Posting Idle before the fetch replaces any earlier Refreshed or Failed event while
            // loading runs.
            mutableFavoriteState.value = OverviewEvent.Idle

            val result = fetchAllCountries.execute(Unit)
            // Loading maps back to Idle, so only Success and Error produce a final event.
            mutableFavoriteState.value = when (result) {
                is Result.Loading -> OverviewEvent.Idle
                is Result.Success -> OverviewEvent.Refreshed
                is Result.Error -> OverviewEvent.Failed(result.error)
            }
        }
    }

    val countries : LiveData<List<CountryViewData>> = viewModelHelper.countryItems

    /**
     * Uses a getter, so each access reads the helper's current property.
     */
    val favoriteStates : LiveData<FavoriteScreenState>
        get() = viewModelHelper.favoriteResult

    // Runs after all properties above are initialized.
    init {
        // Invoked synchronously here, before the observation coroutine is launched.
        mutableRefreshResult.value = loadFavoriteCountries(Unit)

        launch {
            viewModelHelper.observeCountriesUpdates()
        }
    }

}
