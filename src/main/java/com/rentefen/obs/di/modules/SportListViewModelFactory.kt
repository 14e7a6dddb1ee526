/*
 * Builds the SportListViewModelHelper that the sport list view model factories request by type. It
 * wires in cached sports, a sports status flow, favorites, image URL transformation and
 * multilingual sorting, all taken from the given Koin scope.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportsStatusUseCase
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its product is the helper, not a view model. Whether that helper is shared between view models
 * depends on how this definition is registered.
 */
object SportListViewModelFactory :
    Function2<Scope, ParametersHolder, SportListViewModelHelper> {

    override fun invoke(p1: Scope, p2: ParametersHolder) = SportListViewModelHelper(
        getAllSports = p1.get<GetCachedSportsUseCase>(),
        getSportsUpdatedFlow = p1.get<ObserveSportsStatusUseCase>(),
        favoritesHelper = p1.get<FavoritesHelper>(),
        imageHelper = p1.get<ImageUrlTransformer>(),
        multiLanguageSortHelper = p1.get<MultiLanguageSortHelper>()
    )
}
