/*
 * Builds a WatchLiveViewModel whose only dependency, the WatchViewModelHelper, is fetched from the
 * scope by type. Call parameters are ignored.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.watch.watch_live.WatchLiveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WatchLiveViewModelFactory : Function2<Scope, ParametersHolder, WatchLiveViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WatchLiveViewModel = WatchLiveViewModel(
        viewModelHelper = scope.get(),
    )
}
