/*
 * Serves the sport list overview screen's state as LiveData, and much of it is forwarded from the
 * helper's favorite state and sport items. On construction it stores the favorites load result and
 * launches a helper refresh of the sports. The favorites count comes from mapping the favorite
 * sport id stream to its size. refreshAllSports posts Empty, then turns the fetch result into
 * Empty, Refreshed or Failed on uiState.
 */
package com.rentefen.obs.ui.screens.sportlist.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commonui.extensions.launchCoroutine
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.sports.LoadSportsUseCase
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSports
import com.rentefen.obs.core.usecase.user.favorites.sports.ObserveFavoriteSportIds
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import com.rentefen.obs.widget_sports.data.SportViewData

class SportListOverviewViewModel(
    getFavoriteSportsIdsStream: ObserveFavoriteSportIds,
    getTextContentById: GetLocalizedText,
    loadFavoriteSports: GetFavoriteSports,
    private val fetchAllSports: LoadSportsUseCase,
    private val viewModelHelper: SportListViewModelHelper
) : ViewModel() {

    /**
     * Resolved once when the view model is built, passing maxSports as the fixed string "3", so
     * the text does not follow later changes.
     */
    val maximumReachedMessage: String = getTextContentById.getText(
        ContentParams("sportslist/error.maximumReached",
            listOf("maxSports" to "3")
        )
    )

    /**
     * Recomputed on each emission of the favorite id stream through ListSizeMapper; for example, a
     * stream value holding three ids yields 3.
     */
    val favoriteSportsCount = Transformations.map(getFavoriteSportsIdsStream.invoke(Unit), ListSizeMapper())

    private val resultState: PendingLiveData<Result<*>> = PendingLiveData()

    val result: LiveData<Result<*>> = resultState

    private val uiStateMutable = PendingLiveData<SportsOverviewEvent>()
    val uiState: LiveData<SportsOverviewEvent> = uiStateMutable

    val favoritesUiState: LiveData<FavoriteScreenState> get() = viewModelHelper.favoriteEvent

    val sportsList: LiveData<List<SportViewData>> = viewModelHelper.sportItems

    init {
        // Assigned synchronously with value, so result already holds the favorites load outcome
        // before the helper refresh below is launched.
        resultState.value = loadFavoriteSports.invoke(Unit)

        launchCoroutine {
            viewModelHelper.refreshSports()
        }
    }

    fun onFavoriteSport(sportId: String, isFavorite: Boolean) {
        launchCoroutine {
            viewModelHelper.onFavoriteSport(SportId(sportId), isFavorite)
        }
    }

    /**
     * Runs independently of the helper refresh started in init and reports only through uiState,
     * not through sportsList.
     */
    fun refreshAllSports() {
        launchCoroutine {
            // Empty is posted before the fetch starts, and a Loading result also maps to Empty, so
            // only Success or Error moves the state past it.
            uiStateMutable.postValue(SportsOverviewEvent.Empty)

            uiStateMutable.postValue(
                when (val result = fetchAllSports.execute(Unit)) {
                    is Result.Loading -> SportsOverviewEvent.Empty
                    is Result.Success -> SportsOverviewEvent.Refreshed
                    is Result.Error -> SportsOverviewEvent.Failed(result.error)
                }
            )
        }
    }
}
