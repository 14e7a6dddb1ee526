package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.watch.WatchViewModelHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the WatchViewModelHelper that the Watch overview, live and on-demand ViewModels all take
 * through an unqualified scope.get(). Calling get() with no arguments is the same as get(null,
 * null).
 */
object WatchScopeFactory : Function2<Scope, ParametersHolder, WatchViewModelHelper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WatchViewModelHelper = WatchViewModelHelper(
        getOlympicDateUseCase = scope.get(null, null),
        getOlympicTimeZoneUseCase = scope.get(null, null),
        loadVods = scope.get(null, null),
        applyVodFilter = scope.get(null, null),
        videoWidgetMapper = scope.get(null, null),
        reloadVideos = scope.get(null, null),
        observeUserFavoriteCountries = scope.get(),
        getFavoriteCountryNames = scope.get(),
        getFavoriteCountries = scope.get(),
    )
}
