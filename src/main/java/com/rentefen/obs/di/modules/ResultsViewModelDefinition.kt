/*
 * Builds ResultsViewModel from favorite country and sport IDs, the app authentication parameters
 * model and the preloaded locale store. All four are resolved from the scope in constructor order.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.authentication.AppAuthenticationParams
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountryIds
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSportIds
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.rentefen.obs.ui.screens.results.ResultsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResultsViewModelDefinition : (Scope, ParametersHolder) -> ResultsViewModel {

    /**
     * Authentication parameters are looked up by their model type, so whichever single instance
     * the scope binds for that type is the one the results screen uses.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): ResultsViewModel = ResultsViewModel(
        scope.get<GetFavoriteCountryIds>(),
        scope.get<GetFavoriteSportIds>(),
        scope.get<AppAuthenticationParams>(),
        scope.get<PreloadLocaleStore>()
    )
}
