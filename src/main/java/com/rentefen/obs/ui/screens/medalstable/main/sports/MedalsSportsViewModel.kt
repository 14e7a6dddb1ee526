/*
 * Builds the by-sport medals list. Sports come from a cached use case once at construction and
 * again whenever the observed statistics report success. Each emission of the helper's
 * countriesLoading restarts that observation, and the results are mapped to Loading, Failed or
 * Empty. sportItems turns the current sports into list items using favourite status, image URL
 * transformation and a language-aware sort.
 */
package com.rentefen.obs.ui.screens.medalstable.main.sports

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveAllSportsUseCase
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.medalstable.main.MedalsMainViewModel
import com.rentefen.obs.widget_medals.model.viewstates.CountryDetailsViewState
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper

internal class MedalsSportsViewModel(
    private val getAllSports: GetCachedSportsUseCase,
    private val refreshSportsStatistics: ObserveAllSportsUseCase,
    private val favoritesHelper: FavoritesHelper,
    private val viewModelHelper: MedalsMainViewModel,
    private val imageHelper: ImageUrlTransformer,
    private val multiLanguageSortHelper: MultiLanguageSortHelper
) : ViewModel() {

    private val sports = MutableLiveData<List<Sport>>()

    /**
     * sportItems is built after this block runs, but sports keeps the value set here, and the
     * mapped LiveData delivers it once observed.
     */
    init {
        loadSports()
    }

    /**
     * The emitted loading value is ignored; it only triggers a new statistics observation,
     * dropping the previous one.
     */
    val viewState = viewModelHelper.countriesLoading
        .switchMap {
            refreshSportsStatistics.execute(Unit)
                .map { result ->
                    when (result) {
                        is Result.Loading -> CountryDetailsViewState.Loading
                        is Result.Error -> CountryDetailsViewState.Failed(result.error)
                        is Result.Success -> {
                            // Reloading the cache on success is a side effect; Empty carries no
                            // data and tells the fragment to signal a refresh.
                            loadSports()
                            CountryDetailsViewState.Empty
                        }
                    }
                }
        }

    internal fun getTabState() = viewModelHelper.tabState

    val sportItems = sports.map { sports ->
        CountryMedalMapper.createSportItems(
            sports = sports,
            getFavoriteStatus = { favoritesHelper.isSportFavorite(it.value) },
            imageHelper = imageHelper,
            multiLanguageSortHelper = multiLanguageSortHelper
        )
    }

    private fun loadSports() {
        // A null cache result leaves the previous list unchanged.
        getAllSports.execute(Unit)?.let { sports.value = it }
    }

    internal fun signalRefresh() {
        viewModelHelper.signalRefresh()
    }
}
