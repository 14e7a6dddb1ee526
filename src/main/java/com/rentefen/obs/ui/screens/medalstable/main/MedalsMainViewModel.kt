/*
 * Coordinates the medals main screen's tab selection, refresh requests and country list. Countries
 * load on construction and again whenever a statistics refresh succeeds. requestRefresh branches
 * on selectedTab. For countries it clears the country cache and sets sportsLoading, which drives
 * viewState through refreshCountriesStatistics; otherwise it sets countriesLoading.
 */
package com.rentefen.obs.ui.screens.medalstable.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.usecase.countries.ClearCountries
import com.rentefen.obs.core.usecase.countries.GetAllCountries
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState

class MedalsMainViewModel(
  private val getAllCountries: GetCountries,
  private val refreshCountriesStatistics: GetAllCountries,
  private val clearCountriesCache: ClearCountries
) {

  /**
   * Plain field, separate from tabState; requestRefresh reads only this, so it must be kept in
   * step with the shown tab.
   */
  var selectedTab = MedalTab.COUNTRIES

  private val _countriesLoading = PendingLiveData<Boolean>()
  val countriesLoading: LiveData<Boolean>
    get() = _countriesLoading
  val sportsLoading = PendingLiveData<Boolean>()

  private val _countries = MutableLiveData<List<Country>>()
  val countries: LiveData<List<Country>>
    get() = _countries
  private val _tabState = PendingLiveData<MedalTab>()
  val tabState: LiveData<MedalTab>
    get() = _tabState
  private val _refreshSignal = PendingLiveData<Boolean>()
  val refreshSignal: LiveData<Boolean>
    get() = _refreshSignal

  private val _selectedCountryId = MutableLiveData<CountryId>()
  val selectedCountryId: MutableLiveData<CountryId> = _selectedCountryId

  /**
   * Must stay below _countries, because initializers run in declaration order and loadCountries
   * writes to that field.
   */
  init {
    loadCountries()
  }

  /**
   * Every sportsLoading emission, true or false, starts a new statistics request, and switchMap
   * drops the previous one. Nothing runs until viewState is observed.
   */
  internal val viewState: LiveData<MedalsViewState> =
    sportsLoading.switchMap {
      refreshCountriesStatistics.execute(Unit).map { result ->
        when (result) {
          is Result.Loading -> MedalsViewState.Loading
          is Result.Error -> MedalsViewState.Failed(result.error)
          is Result.Success -> {
            // A successful refresh reloads the country list; null or empty data maps to Idle,
            // anything else to Loaded with no payload.
            loadCountries()
            val data = result.data as Collection<*>?
            if (data.isNullOrEmpty()) MedalsViewState.Idle else MedalsViewState.Loaded(null, false)
          }
        }
      }
    }

  private fun loadCountries() {
    getAllCountries.execute(Unit)?.let {
      _countries.value = it
    }
  }

  fun selectCountry(selectedCountryId: String) {
    _selectedCountryId.value = CountryId(selectedCountryId)
  }

  fun signalRefresh() {
    _refreshSignal.value = true
  }

  fun selectTab(tab: MedalTab) {
    _tabState.value = tab
  }

  /**
   * In the COUNTRIES branch the cache is cleared before sportsLoading is set, so the request it
   * triggers runs after the clear.
   */
  fun requestRefresh() {
    when (selectedTab) {
      MedalTab.COUNTRIES -> {
        clearCountriesCache.execute(Unit)
        sportsLoading.value = true
      }
      MedalTab.SPORTS -> _countriesLoading.value = true
    }
  }

  fun refreshCountries() {
    loadCountries()
  }
}
