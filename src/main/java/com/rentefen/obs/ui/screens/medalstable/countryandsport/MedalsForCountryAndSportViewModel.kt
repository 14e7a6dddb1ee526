/*
 * Backs the screen listing one country's medals in one sport. loadCountryAndSport fills
 * countryState and sportState synchronously from lookups. loadMedalsByIds builds a single-country,
 * single-sport filter and fetches medals in a coroutine, publishing Loading and then either Error
 * or Loaded with medals grouped by event. The two loads touch separate LiveData and can run in
 * either order.
 */
package com.rentefen.obs.ui.screens.medalstable.countryandsport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.extensions.launchViewModelCoroutine
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.mappers.CountryMapper
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalDetailsViewData
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.mappers.SportViewDataMapper

class MedalsForCountryAndSportViewModel(
  private val getMedals: GetMedals,
  private val getBasicCountry: GetCountryByCode,
  private val getBasicSport: GetSportUseCase,
  private val favoritesHelper: FavoritesHelper,
  private val imageHelper: ImageUrlTransformer
) : ViewModel() {

  private val _countryState = MutableLiveData<CountryViewData>()
  val countryState: LiveData<CountryViewData> = _countryState

  private val _sportState = MutableLiveData<SportViewData>()
  val sportState: LiveData<SportViewData> = _sportState

  private val _medalsState = MutableLiveData<UiState<List<MedalDetailsViewData>>>()
  val medalsState: LiveData<UiState<List<MedalDetailsViewData>>> = _medalsState

  /**
   * Takes sportId first, whereas loadMedalsByIds takes countryId first. A lookup returning null
   * leaves its LiveData unchanged, so observers keep the previous value.
   */
  fun loadCountryAndSport(sportId: String, countryId: String) {
    getBasicCountry.execute(countryId)?.let {
      _countryState.value = CountryMapper.toCountryItem(
        country = it,
        imageHelper = imageHelper
      )
    }
    // The favorite flag is read once at mapping time, so later favorite changes show only after
    // this runs again.
    getBasicSport.execute(sportId)?.let {
      _sportState.value = SportViewDataMapper.toSportViewData(
        it,
        isFavorite = favoritesHelper.isSportFavorite(it.id.value),
        imageHelper = imageHelper
      )
    }
  }

  private fun loadMedals(filter: MedalsFilter, refreshData: Boolean) {
    launchViewModelCoroutine {
      // Loading is published before the suspending call so progress shows at once; a Loading
      // result from the use case keeps that state.
      _medalsState.value = UiState.Loading
      _medalsState.value = when (val result = getMedals.execute(GetMedals.Params(filter, refreshData))) {
        is Result.Loading -> UiState.Loading
        is Result.Error -> UiState.Error(result.error)
        is Result.Success -> UiState.Loaded(CountryMedalMapper.groupMedalsByEvent(result.data))
      }
    }
  }

  /**
   * Always filters to exactly one country and one sport, with schedule sessions and nested
   * athletes included; refreshData defaults to false and is passed unchanged into
   * GetMedals.Params.
   */
  fun loadMedalsByIds(countryId: String, sportId: String, refreshData: Boolean = false) {
    loadMedals(MedalsFilter(
        countriesIds = listOf(CountryId(countryId)),
        sportIds = listOf(SportId(sportId)),
        includeScheduleSessions = true,
        includeNestedAthletes = true
      )
    , refreshData)
  }
}
