/*
 * Builds an AllSportsViewModel from four dependencies resolved by type from the given Koin scope:
 * the favorite sport id stream, localized text lookup, the shared SportListViewModelHelper and the
 * image URL transformer.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.favorites.sports.ObserveFavoriteSportIds
import com.rentefen.obs.ui.screens.sportlist.SportListViewModelHelper
import com.rentefen.obs.ui.screens.sportlist.allsports.AllSportsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AllSportsViewModelFactory :
    Function2<Scope, ParametersHolder, AllSportsViewModel> {
    /**
     * The get calls run in the order the arguments are written. If any type is not registered,
     * Koin throws and no view model is created.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = AllSportsViewModel(
        getFavoriteSportsIdsStream = p1.get<ObserveFavoriteSportIds>(),
        getTextContentById = p1.get<GetLocalizedText>(),
        viewModelHelper = p1.get<SportListViewModelHelper>(),
        imageHelper = p1.get<ImageUrlTransformer>()
    )
}
