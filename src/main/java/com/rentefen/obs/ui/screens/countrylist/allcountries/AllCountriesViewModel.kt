/*
 * Exposes the shared helper's country items and favorite results to the country list fragment and
 * adds a stream of favorite country ids. Favorite toggles are handed to the helper in a coroutine
 * so non-suspending UI listeners can call them.
 */
package com.rentefen.obs.ui.screens.countrylist.allcountries

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.extensions.launchCoroutine
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.usecase.user.favorites.countries.ObserveFavoriteCountryIds
import com.rentefen.obs.ui.screens.countrylist.CountryListViewModelHelper
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.widget_countries.data.CountryViewData

class AllCountriesViewModel(
        getFavoriteCountriesIdsStream: ObserveFavoriteCountryIds,
        private val viewModelHelper: CountryListViewModelHelper
) : ViewModel() {

    /**
     * Same LiveData instance as the helper's, captured once at construction.
     */
    val countryItems: LiveData<List<CountryViewData>> = viewModelHelper.countryItems

    // region liveData
    val favoriteCountryIds = getFavoriteCountriesIdsStream.execute(Unit)
    /**
     * Delegates on each read, so observers always attach to the helper's single LiveData.
     */
    val favoriteResult: LiveData<FavoriteScreenState>
        get() = viewModelHelper.favoriteResult
    // endregion

    // region Public functions
    fun onFavoriteCountry(countryId: CountryId, favorite: Boolean) {
        // The helper call suspends, so it runs inside launchCoroutine; its outcome reaches the UI
        // only through favoriteResult.
        launchCoroutine {
            viewModelHelper.onFavoriteCountry(countryId, favorite)
        }
    }
    // endregion
}
