/*
 * Creates the WatchViewModelHelper that the live, on-demand and overview watch view models obtain
 * from the scope by type. Its nine inputs resolve by type without qualifiers, and parameters are
 * not read. Whether those view models share one helper depends on how this factory is registered.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.watch.WatchViewModelHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WatchScopeFactory : Function2<Scope, ParametersHolder, WatchViewModelHelper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WatchViewModelHelper = WatchViewModelHelper(
        getCurrentOlympicDate = scope.get(null, null),
        getOlympicTimeZone = scope.get(null, null),
        loadVods = scope.get(null, null),
        clearVodsCache = scope.get(null, null),
        videoSessionsMapper = scope.get(null, null),
        loadAllLiveVideoSessions = scope.get(null, null),
        allLiveVideoSessions = scope.get(),
        getTextContentById = scope.get(),
        getFavoriteCountries = scope.get(),
    )
}
