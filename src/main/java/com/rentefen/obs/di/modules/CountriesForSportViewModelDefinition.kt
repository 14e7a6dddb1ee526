/*
 * Builds a CountriesForSportViewModel by resolving its five collaborators from the Koin scope it
 * is given. The object itself is the factory function, so it can be passed directly where a
 * definition lambda is expected.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.usecase.medalstable.GetMedalCounts
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportUseCase
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.medalstable.countriesforsport.CountriesForSportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CountriesForSportViewModelDefinition : (Scope, ParametersHolder) -> CountriesForSportViewModel {
    /**
     * Arguments are positional. Kotlin evaluates them left to right, so each get resolves one type
     * in constructor order, and a type with no definition makes the whole construction throw.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): CountriesForSportViewModel =
        CountriesForSportViewModel(
            scope.get<GetMedalCounts>(),
            scope.get<ObserveSportUseCase>(),
            scope.get<GetSportUseCase>(),
            scope.get<FavoritesHelper>(),
            scope.get<ImageUrlTransformer>()
        )
}
