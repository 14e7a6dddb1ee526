/*
 * Supplies the state for the country medals screen. Per-sport medal counts load through
 * GetMedalCounts and reach sportsPreview as Loading, Error or Loaded list states. A CountryId
 * written to selectCountryInput drives headerState, which follows the country observation for that
 * id and maps each result to a header view state. showCountry and selectCountry both set that
 * input and then load the counts. showCountry also publishes a basic country record, while
 * selectCountry forces a data refresh.
 */
package com.rentefen.obs.ui.screens.medalstable.sportsforcountry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.commonui.extensions.launch
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.ObserveCountryResult
import com.rentefen.obs.core.usecase.medalstable.GetMedalCounts
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.mappers.CountryMapper
import com.rentefen.obs.widget_medals.model.SportsOfCountryCountryViewData
import com.rentefen.obs.widget_medals.model.viewstates.CountryViewState
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper

class MedalsForCountryBySportViewModel(
    private val getMedalCounts: GetMedalCounts,
    private val getCountryById: ObserveCountryResult,
    private val getBasicCountry: GetCountryByCode,
    private val imageHelper: ImageUrlTransformer,
    private val multiLanguageSortHelper: MultiLanguageSortHelper,
) : ViewModel() {

    private val _sportsPreview = MutableLiveData<UiState<List<IndexedItem>>>()
    val sportsPreview: LiveData<UiState<List<IndexedItem>>> = _sportsPreview

    private val selectCountryInput = PendingLiveData<CountryId>()

    /**
     * switchMap drops the observation for the previous id whenever a new id arrives, so only the
     * latest country feeds the header. Each Result case maps to exactly one header state.
     */
    val headerState: LiveData<CountryViewState> = selectCountryInput.switchMap { countryId ->
        getCountryById.execute(countryId.value).map { result ->
            when (result) {
                is Result.Loading -> CountryViewState.Loading
                is Result.Error -> CountryViewState.Failed(result.error)
                is Result.Success -> CountryViewState.Loaded(
                    SportsOfCountryCountryViewData(
                        result.data.name,
                        result.data.ranking
                    )
                )
            }
        }
    }

    private val _countryLiveData: MutableLiveData<CountryViewData> = MutableLiveData()
    val countryLiveData: LiveData<CountryViewData> = _countryLiveData

    /**
     * The filter limits counts to this country, ordered by sport. refreshData is passed to the use
     * case unchanged and defaults to false.
     */
    fun loadMedalCounts(countryId: String, refreshData: Boolean = false) {
        launch {
            val filter = MedalCountFilter(
                countryId = CountryId(countryId),
                orderBy = OrderBy.SPORT
            )

            // Loading is published before the call, so the fragment can show progress while the
            // use case runs.
            _sportsPreview.value = UiState.Loading

            val result = getMedalCounts.execute(
                GetMedalCounts.Params(
                    filter,
                    refreshData
                )
            )

            // A Loading result from the use case stays Loading. On success, CountryMedalMapper
            // builds the indexed sport rows using the language sort helper.
            _sportsPreview.value = when (result) {
                is Result.Loading -> UiState.Loading
                is Result.Error -> UiState.Error(result.error)
                is Result.Success -> {
                    UiState.Loaded(
                        CountryMedalMapper.createSportMedalItems(
                            result.data,
                            multiLanguageSortHelper
                        )
                    )
                }
            }
        }
    }

    /**
     * Pull-to-refresh calls this. It sets the header input again and reloads the counts with
     * refreshData true.
     */
    fun selectCountry(countryId: String) {
        selectCountryInput.value = CountryId(countryId)
        loadMedalCounts(countryId, true)
    }

    fun showCountry(countryId: String) {
        selectCountryInput.value = CountryId(countryId)

        // If the lookup returns null, countryLiveData keeps its previous value and the title comes
        // only from headerState.
        getBasicCountry.execute(countryId)?.let { country ->
            _countryLiveData.value = CountryMapper.toCountryItem(
                country, imageHelper = imageHelper
            )
        }

        // The first display uses the default refreshData of false.
        loadMedalCounts(countryId)
    }
}
