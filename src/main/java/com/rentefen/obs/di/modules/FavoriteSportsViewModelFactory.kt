package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.user.favorites.sports.ObserveFavoriteSportIds
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import com.rentefen.obs.ui.screens.sportlist.favoritesports.FavoriteSportsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every dependency is fetched with an explicit type. Changing a constructor parameter's type
 * therefore fails to compile here rather than resolving a different definition.
 */
object FavoriteSportsViewModelFactory :
    Function2<Scope, ParametersHolder, FavoriteSportsViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder) = FavoriteSportsViewModel(
        observeFavoriteSportIds = p1.get<ObserveFavoriteSportIds>(),
        getSportUseCase = p1.get<GetSportUseCase>(),
        sportListViewModelHelper = p1.get<SportListViewModelHelper>(),
        imageUrlTransformer = p1.get<ImageUrlTransformer>(),
        multiLanguageSortHelper = p1.get<MultiLanguageSortHelper>()
    )
}
