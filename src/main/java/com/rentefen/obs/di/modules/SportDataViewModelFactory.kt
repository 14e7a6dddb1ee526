/*
 * Creates a SportDataWebviewViewModel from scope lookups and ignores the ParametersHolder. Every
 * argument resolves by type alone except the sports data base URL.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.videoplayer.sportdata.SportDataWebviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SportDataViewModelFactory : Function2<Scope, ParametersHolder, SportDataWebviewViewModel> {
    /**
     * sportsDataBaseUrl is looked up by its type plus a qualifier built from
     * DataSection.SPORT_DATA's name, so a definition without that qualifier will not match. get()
     * resolves the same way as get(null, null).
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SportDataWebviewViewModel = SportDataWebviewViewModel(
        loadPlayerSession = scope.get(null, null),
        getCachedPlayerSession = scope.get(null, null),
        getFavoriteCountriesIds = scope.get(null, null),
        sportsDataBaseUrl = scope.get(named(DataSection.SPORT_DATA.name)),
        appAuthenticationParams = scope.get(null, null),
        localeHelper = scope.get(null, null),
        getEventUnit = scope.get(null, null),
        getFavoriteCountries = scope.get(),
    )
}
