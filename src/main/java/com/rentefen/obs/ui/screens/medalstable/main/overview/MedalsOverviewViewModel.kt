/*
 * Serves the medals overview screen with two streams: the favourite countries with their medal
 * info, and the latest medals won by favourite countries. The country list emits only after
 * onFavoritesChanged sets countryIds. It then follows the shared countries of MedalsMainViewModel,
 * filtered to those ids and sorted by total rank. Medals load in a coroutine that posts Loading
 * and then the mapped use-case result. Country selection, tab changes and refresh go to the shared
 * helper, which the sports view model also uses.
 */
package com.rentefen.obs.ui.screens.medalstable.main.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.rentefen.obs.commonui.extensions.launchInScope
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.model.widgets.MedalsWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountryIds
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.medalstable.main.MedalTab
import com.rentefen.obs.ui.screens.medalstable.main.MedalsMainViewModel
import com.rentefen.obs.widget_medals.model.RecentMedalViewData
import com.rentefen.obs.widget_medals.model.viewstates.CountriesViewState
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper

class MedalsOverviewViewModel(
    private val getMedals: GetMedals,
    private val getFavoriteCountriesIds: GetFavoriteCountryIds,
    private val viewModelHelper: MedalsMainViewModel,
    private val getWidgetConfig: GetWidgetConfigUseCase
) : ViewModel() {
    private val countryIds = MutableLiveData<List<CountryId>>()
    /**
     * switchMap drops the previous inner source on each new id list, so only the latest favourites
     * filter the helper's countries; a null totalRank sorts ahead of ranked countries, and a
     * missing widget config turns the no-favourites flag on.
     */
    private val countries: LiveData<CountriesViewState> =
        countryIds.switchMap { countryIds ->
            viewModelHelper.countries.map { countries ->
                CountriesViewState.Loaded(
                    countries.filter { country -> countryIds.contains(country.id) }
                        .map { CountryMedalMapper.createCountryInfo(it) }.sortedBy { it.ranking?.totalRank },
                    medalsWidgetConfig?.isNoFavoritesEnabled ?: true
                )
            }
        }
    private val medalsState = MutableLiveData<UiState<List<RecentMedalViewData>>>()
    private val medals: LiveData<UiState<List<RecentMedalViewData>>> = medalsState

    /**
     * Read on every access rather than cached, so each countries emission sees the current config;
     * a null config passes through the nullable cast.
     */
    private val medalsWidgetConfig
        get() = getWidgetConfig(WidgetSlug.MEDALS) as MedalsWidgetConfig?

    internal fun getCountries(): LiveData<CountriesViewState> = countries

    internal fun getMedals(): LiveData<UiState<List<RecentMedalViewData>>> = medals

    internal fun getViewState() = viewModelHelper.viewState

    internal fun getSportsLoading() = viewModelHelper.sportsLoading

    /**
     * Favourites are read again on every call, and the filter asks for at most 12 medals ordered
     * by date; refreshData is only forwarded inside GetMedals.Params.
     */
    internal fun loadMedals(refreshData: Boolean = false) {
        launchInScope {
            medalsState.value = UiState.Loading
            val params = MedalsFilter(
                countriesIds = getFavoriteCountriesIds(Unit),
                orderBy = OrderBy.DATE,
                maxCount = 12
            )
            val result = getMedals(GetMedals.Params(params, refreshData))
            // A Loading result keeps the screen in Loading, so the Loading posted above stays in
            // place until Error or Success arrives.
            medalsState.value = when (result) {
                is Result.Loading -> UiState.Loading
                is Result.Error -> UiState.Error(result.error)
                is Result.Success -> UiState.Loaded(result.data.map { CountryMedalMapper.createMedalInfo(it) })
            }
        }
    }

    internal fun selectCountry(countryId: String) {
        viewModelHelper.selectCountry(countryId)
    }

    internal fun selectTab(tab: MedalTab) {
        viewModelHelper.selectTab(tab)
    }

    /**
     * Sets the helper's selectedTab property directly instead of calling selectTab, which the
     * method above uses.
     */
    fun updateTabState(tab: MedalTab) {
        viewModelHelper.selectedTab = tab
    }

    /**
     * Refreshes the shared helper data and reloads medals with refreshData set to true.
     */
    internal fun onRefresh() {
        viewModelHelper.requestRefresh()
        loadMedals(refreshData = true)
    }

    /**
     * countryIds is set before the reload so the country list filters by the same favourites that
     * the medal query reads.
     */
    internal fun onFavoritesChanged() {
        countryIds.value = getFavoriteCountriesIds(Unit)
        loadMedals()
    }
}
