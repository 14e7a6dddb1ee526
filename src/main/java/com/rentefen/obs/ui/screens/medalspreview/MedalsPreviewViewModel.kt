package com.rentefen.obs.ui.screens.medalspreview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.usecase.countries.ClearCountries
import com.rentefen.obs.core.usecase.countries.GetAllCountries
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.sportdetails.FavoriteCountryFunction
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper

/**
 * Builds the medals preview state from country data. clearAndRefresh clears the country cache and
 * fires refreshTrigger. That runs the statistics refresh through switchMap and maps each Result to
 * a MedalsViewState. A successful refresh also reloads the cached countries into countries, and
 * countryItems maps them with the current favorites into view data. Note that this is a plain
 * class, not a ViewModel.
 */
class MedalsPreviewViewModel(
    private val getAllCountries: GetCountries,
    private val refreshCountriesStatistics: GetAllCountries,
    private val clearCountriesCache: ClearCountries,
    private val favoritesHelper: FavoritesHelper,
    private val getFavoriteCountries: GetFavoriteCountries,
    private val imageHelper: ImageUrlTransformer
) {

    /**
     * Only each emission matters; the Boolean value itself is ignored.
     */
    private val refreshTrigger = PendingLiveData<Boolean>()

    /**
     * As a switchMap, each trigger drops the previous refresh's LiveData and follows a new one.
     * Nothing runs until viewState has an active observer.
     */
    internal val viewState: LiveData<MedalsViewState> = refreshTrigger.switchMap { _ ->
        refreshCountriesStatistics.execute(Unit).map { result ->
            when (result) {
                is Result.Loading -> MedalsViewState.Loading
                is Result.Error -> MedalsViewState.Failed(result.error)
                is Result.Success -> {
                    // This reload is a side effect: the view state carries no data, and the
                    // countries reach the UI through countryItems.
                    loadCountries()
                    if (result.data.isNullOrEmpty()) {
                        MedalsViewState.Idle
                    } else {
                        // Both a null and an empty list give Idle.
                        MedalsViewState.Loaded(null, false)
                    }
                }
            }
        }
    }

    private val countries = MutableLiveData<List<Country>>()
    /**
     * Favorites are read again on every countries emission. A null favorites list is treated as
     * empty.
     */
    val countryItems: LiveData<List<CountryMedalViewData>> = countries.map { countryList ->
        CountryMedalMapper.createFeaturedCountries(
            countryList,
            getFavoriteCountries.execute(Unit) ?: emptyList(),
            FavoriteCountryFunction(favoritesHelper),
            imageHelper
        )
    }

    init {
        // The cached countries appear at construction, before any refresh is triggered.
        loadCountries()
    }

    private fun loadCountries() {
        // A null result keeps whatever countries value was there before.
        getAllCountries.execute(Unit)?.let {
            countries.value = it
        }
    }

    fun clearAndRefresh() {
        // The cache is cleared before the trigger fires, so the refresh's loadCountries reads the
        // newly fetched data.
        clearCountriesCache.execute(Unit)
        refreshTrigger.value = true
    }
}
