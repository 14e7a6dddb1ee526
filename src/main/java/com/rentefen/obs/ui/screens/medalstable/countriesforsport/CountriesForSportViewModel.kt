/*
 * Loads the per-country medal list for one sport, plus that sport's header data, and exposes both
 * as LiveData for a screen. A sport id drives two paths. loadMedalCounts runs the medal-count use
 * case in a coroutine, publishes Loading, and then publishes the mapped result. Meanwhile
 * selectedSportId feeds a switchMap, so sportState observes the sport stream for the newest id.
 * loadSport also fills sportData at once from the basic sport lookup. Callers pass the raw id
 * string, and each method wraps it in SportId itself.
 */
package com.rentefen.obs.ui.screens.medalstable.countriesforsport

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.rentefen.obs.commonui.extensions.launchCoroutine
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.usecase.medalstable.GetMedalCounts
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportUseCase
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.widget_medals.model.SportViewData
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper

class CountriesForSportViewModel(
    private val getMedalCounts: GetMedalCounts,
    getSportById: ObserveSportUseCase,
    private val getBasicSport: GetSportUseCase,
    private val favoritesHelper: FavoritesHelper,
    private val imageHelper: ImageUrlTransformer,
) : ViewModel() {

    /**
     * Only loadMedalCounts writes this; it is exposed read-only as medalCounts.
     */
    private val medalCountsMutable: MutableLiveData<UiState<List<IndexedItem>>> = MutableLiveData()

    val medalCounts: LiveData<UiState<List<IndexedItem>>> = medalCountsMutable

    /**
     * Each new id makes sportState drop the previous sport source and observe the one for this id.
     */
    private val selectedSportId: PendingLiveData<SportId> = PendingLiveData()

    /**
     * switchMap calls SportSwitchMapper once per id change, so only the latest sport's updates
     * reach observers.
     */
    val sportState: LiveData<ViewState> = selectedSportId.switchMap(SportSwitchMapper(getSportById))

    private val sportDataMutable: MutableLiveData<SportViewData> = MutableLiveData()

    val sportData: LiveData<SportViewData> = sportDataMutable

    /**
     * The medal filter is fixed to country ordering with at most 99 entries, and refreshData goes
     * straight to the use case. Every call launches its own coroutine, so with overlapping calls
     * the one finishing last sets the final value.
     */
    fun loadMedalCounts(sportId: String, refreshData: Boolean = false) {
        launchCoroutine {
            // Set before the call so the UI shows loading while the use case is awaited.
            medalCountsMutable.value = UiState.Loading
            val result = getMedalCounts.execute(
                GetMedalCounts.Params(
                    filter = MedalCountFilter(sportId = SportId(sportId), orderBy = OrderBy.COUNTRY, maxCount = 99),
                    refreshData = refreshData
                )
            )
            // Result.Loading is handled too, because the when is used as an expression and must
            // cover every Result case.
            medalCountsMutable.value = when (result) {
                is Result.Loading -> UiState.Loading
                is Result.Error -> UiState.Error(result.error)
                is Result.Success -> UiState.Loaded(
                    data = CountryMedalMapper.createFavoriteMedalItems(
                        medalCounts = result.data,
                        getFavoriteStatus = IsCountryFavoriteFunction(favoritesHelper),
                        imageHelper = imageHelper
                    )
                )
            }
        }
    }

    /**
     * Forces a refresh, unlike loadSport, and leaves sportData untouched. The medal load starts
     * before the id update, so both loads run.
     */
    fun onSportSelected(sportId: String) {
        loadMedalCounts(sportId, true)
        selectedSportId.value = SportId(sportId)
    }

    fun loadSport(sportId: String) {
        selectedSportId.value = SportId(sportId)

        // sportData changes only when the lookup returns a sport; on null the previous value
        // stays.
        val sport = getBasicSport.execute(sportId)
        if (sport != null) {
            sportDataMutable.value = SportViewData(
                sportName = sport.name,
                totalMedalCount = sport.totalMedalCount,
                totalEventCount = sport.totalEventCount
            )
        }

        loadMedalCounts(sportId)
    }

    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(val viewData: SportViewData) : ViewState()
        data class Failed(val error: DomainError) : ViewState()
    }

    /**
     * Function given to switchMap: for each SportId it returns a new LiveData mapped from
     * ObserveSportUseCase.
     */
    private class SportSwitchMapper(
        private val getSportById: ObserveSportUseCase
    ) : (SportId) -> LiveData<ViewState> {

        override fun invoke(sportId: SportId): LiveData<ViewState> =
            Transformations.map(getSportById.execute(sportId.value), SportToViewStateMapper())

    }

    private class SportToViewStateMapper : Function<Result<Sport>, ViewState> {

        /**
         * Maps each Result case to the matching ViewState, copying name and both totals into
         * SportViewData on success.
         */
        override fun apply(result: Result<Sport>): ViewState {
            return when (result) {
                is Result.Loading -> ViewState.Loading
                is Result.Success -> ViewState.Loaded(
                    viewData = SportViewData(
                        sportName = result.data.name,
                        totalMedalCount = result.data.totalMedalCount,
                        totalEventCount = result.data.totalEventCount
                    )
                )
                is Result.Error -> ViewState.Failed(error = result.error)
            }
        }
    }

    /**
     * Adapts FavoritesHelper to a CountryId predicate by passing on the id's string value.
     */
    private class IsCountryFavoriteFunction(
        private val favoritesHelper: FavoritesHelper
    ) : ((CountryId) -> Boolean) {

        override operator fun invoke(countryId: CountryId): Boolean =
            favoritesHelper.isCountryFavorite(countryId.value)
    }
}
