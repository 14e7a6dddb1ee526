/*
 * Builds a FavoriteSportsViewModel from five dependencies fetched by type from the given Koin
 * scope: the favorite sport id stream, sport lookup, the shared SportListViewModelHelper, image
 * URL transformation and multilingual sorting.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.user.favorites.sports.ObserveFavoriteSportIds
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import com.rentefen.obs.ui.screens.sportlist.favoritesports.FavoriteSportsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoriteSportsViewModelFactory :
    Function2<Scope, ParametersHolder, FavoriteSportsViewModel> {

    /**
     * getBasicSport is fed by whatever is registered for GetSportUseCase. A missing type makes get
     * throw before the constructor runs.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = FavoriteSportsViewModel(
        getFavoriteSportsIdsStream = p1.get<ObserveFavoriteSportIds>(),
        getBasicSport = p1.get<GetSportUseCase>(),
        viewModelHelper = p1.get<SportListViewModelHelper>(),
        imageHelper = p1.get<ImageUrlTransformer>(),
        multiLanguageSortHelper = p1.get<MultiLanguageSortHelper>()
    )
}
