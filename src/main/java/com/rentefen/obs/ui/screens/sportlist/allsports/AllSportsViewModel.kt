/*
 * Backs the all-sports list by exposing the helper's sport items, a stream of favorite ids and the
 * helper's favorite events. It also derives the featured carousel data from the current items.
 * Favorite toggles from the view are forwarded to the shared helper through launchInViewModel.
 */
package com.rentefen.obs.ui.screens.sportlist.allsports

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.extensions.launchInViewModel
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.favorites.sports.ObserveFavoriteSportIds
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import com.rentefen.obs.widget_sports.data.FeaturedSportListViewData
import com.rentefen.obs.widget_sports.data.SportViewData

internal class AllSportsViewModel(
    getFavoriteSportsIdsStream: ObserveFavoriteSportIds,
    private val getTextContentById: GetLocalizedText,
    private val viewModelHelper: SportListViewModelHelper,
    private val imageHelper: ImageUrlTransformer
) : ViewModel() {

    val sportItems: LiveData<List<SportViewData>> = viewModelHelper.sportItems
    val favoriteSportIds: LiveData<List<SportId>> = getFavoriteSportsIdsStream(Unit)
    /**
     * This is a getter, so each access reads the helper's current favoriteEvent rather than a
     * value captured at construction.
     */
    val favoritesEvents: LiveData<FavoriteScreenState>
        get() = viewModelHelper.favoriteEvent

    /**
     * Returns an empty featured list when the helper has no value yet. A sport that is both
     * featured and new gets the featured subtitle, for example the key
     * homescreen/featuredSports.isFeatured, because isFeatured is checked first.
     */
    fun buildSportList(): FeaturedSportListViewData {
        // Only featured or new sports show up in the carousel
        val featured = viewModelHelper.sportItems.value?.filter { it.isFeatured || it.isNew }
            ?.map {
                val subTitleKey = if (it.isFeatured) {
                    "isFeatured"
                } else {
                    "isNew"
                }
                CarouselItem.FeaturedSportItem(
                    it.id,
                    it.thumbnailUrl,
                    getTextContentById.getText(ContentParams("homescreen/featuredSports.$subTitleKey")),
                    it.name
                )
            }
            ?: emptyList()

        return FeaturedSportListViewData(featuredSports = featured)
    }

    /**
     * Wraps the raw id in SportId and hands the change to the helper through launchInViewModel, so
     * the view never calls the helper directly.
     */
    fun onFavoriteSport(sportId: String, isFavorite: Boolean) {
        launchInViewModel {
            viewModelHelper.onFavoriteSport(SportId(sportId), isFavorite)
        }
    }
}
