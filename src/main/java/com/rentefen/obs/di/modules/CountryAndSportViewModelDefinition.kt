/*
 * Builds a MedalsForCountryAndSportViewModel from five scope lookups. It shares the favorites
 * helper, sport lookup and image transformer with the other medal-table definitions but takes
 * GetMedals and a country-by-code lookup instead of medal counts.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.medalstable.countryandsport.MedalsForCountryAndSportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CountryAndSportViewModelDefinition : (Scope, ParametersHolder) -> MedalsForCountryAndSportViewModel {
    /**
     * Nothing is read from params, so the view model depends only on what the scope can resolve.
     * Any missing binding fails here, at creation, rather than later.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): MedalsForCountryAndSportViewModel =
        MedalsForCountryAndSportViewModel(
            scope.get<GetMedals>(),
            scope.get<GetCountryByCode>(),
            scope.get<GetSportUseCase>(),
            scope.get<FavoritesHelper>(),
            scope.get<ImageUrlTransformer>()
        )
}
