package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.videoplayer.sportdata.SportDataWebviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Resolves sportDataUrl by the DataSection.SPORT_DATA name qualifier. A binding under that name
 * must exist, or creation throws. The other dependencies resolve by type.
 */
object SportDataViewModelFactory : Function2<Scope, ParametersHolder, SportDataWebviewViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SportDataWebviewViewModel = SportDataWebviewViewModel(
        loadVideoSession = scope.get(null, null),
        getVideoSession = scope.get(null, null),
        observeUserFavoriteCountries = scope.get(null, null),
        sportDataUrl = scope.get(named(DataSection.SPORT_DATA.name)),
        appAuthenticationParams = scope.get(null, null),
        preloadLocaleStore = scope.get(null, null),
        getScheduleEvent = scope.get(null, null),
        getFavoriteCountries = scope.get(),
    )
}
