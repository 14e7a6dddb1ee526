/*
 * Builds a SportListOverviewViewModel from five dependencies fetched by type from the given Koin
 * scope: the favorite sport id stream, localized text, favorite sport loading, loading of all
 * sports and the shared sport list helper.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.sports.LoadSportsUseCase
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSports
import com.rentefen.obs.core.usecase.user.favorites.sports.ObserveFavoriteSportIds
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import com.rentefen.obs.ui.screens.sportlist.overview.SportListOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SportListOverviewViewModelFactory :
    Function2<Scope, ParametersHolder, SportListOverviewViewModel> {

    /**
     * loadFavoriteSports and fetchAllSports come from GetFavoriteSports and LoadSportsUseCase. The
     * helper is the SportListViewModelHelper type that SportListViewModelFactory builds.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = SportListOverviewViewModel(
        getFavoriteSportsIdsStream = p1.get<ObserveFavoriteSportIds>(),
        getTextContentById = p1.get<GetLocalizedText>(),
        loadFavoriteSports = p1.get<GetFavoriteSports>(),
        fetchAllSports = p1.get<LoadSportsUseCase>(),
        viewModelHelper = p1.get<SportListViewModelHelper>()
    )
}
