/*
 * Holds sport list state for a screen. Every sports-status emission makes refreshSports re-read
 * the cached sports and post them. sportItems turns each posted list into view data with each
 * sport's current favorite flag, ordered by localized name. refreshSports suspends until the
 * status flow completes, keeping its caller's coroutine busy meanwhile. Favorite toggles go
 * through onFavoriteSport, which publishes a FavoriteScreenState event.
 */
package com.rentefen.obs.ui.screens.sportlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportsStatusUseCase
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.mappers.SportViewDataMapper
import kotlinx.coroutines.flow.collect

class SportListViewModelHelper(
    private val getAllSports: GetCachedSportsUseCase,
    private val getSportsUpdatedFlow: ObserveSportsStatusUseCase,
    private val favoritesHelper: FavoritesHelper,
    private val imageHelper: ImageUrlTransformer,
    private val multiLanguageSortHelper: MultiLanguageSortHelper
) {

  private val sportsData: MutableLiveData<List<Sport>> = MutableLiveData()
  private val _favoriteEvent = PendingLiveData<FavoriteScreenState>()
  val favoriteEvent: LiveData<FavoriteScreenState>
    get() = _favoriteEvent

  /**
   * Sort key for the multi-language comparator: the sport's display name.
   */
  object SortKeySelector : (SportViewData) -> String {
    override fun invoke(it: SportViewData) = it.name
  }

  /**
   * List of Sport view data items, sorted by name.
   */
  val sportItems: LiveData<List<SportViewData>> = sportsData.map { sports ->
      sports.map { sport ->
        SportViewDataMapper.toSportViewData(sport, favoritesHelper.isSportFavorite(sport.id.value), imageHelper)
      }.sortedWith(multiLanguageSortHelper.comparatorFor(SortKeySelector))
    }

  suspend fun refreshSports() {
    getSportsUpdatedFlow.execute(Unit).collect {
      // A null from getAllSports skips the post and leaves the previous list in place.
      getAllSports.execute(Unit)?.let { sportsData.postValue(it) }
    }
  }

  suspend fun onFavoriteSport(sportId: SportId, favorite: Boolean) {
    // the use case only runs when the helper's check fails
    if(favoritesHelper.isFavoriteSportRefused(sportId.value)) {
      _favoriteEvent.value = FavoriteScreenState.LimitReached
      return
    }

    val result = favoritesHelper.onFavoriteSportChange(sportId.value, favorite)
    // Any result other than Success or Error becomes an error state with no error attached.
    val endState = when (result) {
      is Result.Success -> FavoriteScreenState.FavoriteState(result.data)
      is Result.Error -> FavoriteScreenState.ChangeFavoriteStateError(favorite, result.error)
      else -> FavoriteScreenState.ChangeFavoriteStateError(favorite, null)
    }
    // Assigns value rather than posting, and LiveData accepts that only on the main thread.
    _favoriteEvent.value = endState
  }
}
