/*
 * Builds a WatchOverviewViewModel whose single dependency, the WatchViewModelHelper, comes from
 * the scope by type. The ParametersHolder is unused.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.watch.overview.WatchOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WatchOverviewViewModelFactory : Function2<Scope, ParametersHolder, WatchOverviewViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WatchOverviewViewModel = WatchOverviewViewModel(
        viewModelHelper = scope.get(),
    )
}
