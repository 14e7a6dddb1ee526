/*
 * Turns the stream of favorite ids into sorted sport rows and forwards favorite toggles to the
 * shared helper.
 */
package com.rentefen.obs.ui.screens.sportlist.favoritesports

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.rentefen.obs.commonui.extensions.launchInViewModel
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.user.favorites.sports.ObserveFavoriteSportIds
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.mappers.SportViewDataMapper

internal class FavoriteSportsViewModel(
    getFavoriteSportsIdsStream: ObserveFavoriteSportIds,
    private val getBasicSport: GetSportUseCase,
    private val viewModelHelper: SportListViewModelHelper,
    private val imageHelper: ImageUrlTransformer,
    private val multiLanguageSortHelper: MultiLanguageSortHelper
) : ViewModel() {

    /**
     * On each emission, every id is looked up through GetSportUseCase, ids with no sport are
     * dropped, and the rest are mapped and sorted by name with the language-aware comparator. For
     * example, ids a, b and c, where b has no sport, yield two rows in name order. LiveData.map
     * runs this on the main thread.
     */
    val sportItems: LiveData<List<SportViewData>> =
        getFavoriteSportsIdsStream(Unit).map { ids ->
            return@map ids.mapNotNull {
                getBasicSport.execute(it.value)
                    ?.let {
                        SportViewDataMapper.toSportViewData(it, true, imageHelper)
                    }
            }
                .sortedWith(multiLanguageSortHelper.comparatorFor { it.name })
        }

    /**
     * Uses the same forwarding as the all-sports view model: the id is wrapped in SportId and the
     * change goes to the helper through launchInViewModel.
     */
    fun onFavoriteSport(sportId: String, isFavorite: Boolean) {
        launchInViewModel {
            viewModelHelper.onFavoriteSport(SportId(sportId), isFavorite)
        }
    }
}
