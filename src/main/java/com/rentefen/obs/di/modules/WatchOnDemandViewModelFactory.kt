/*
 * Builds an OnDemandViewModel from three scope lookups by type, one of them the
 * WatchViewModelHelper, and ignores call parameters.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.watch.watch_ondemand.OnDemandViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WatchOnDemandViewModelFactory : Function2<Scope, ParametersHolder, OnDemandViewModel> {
    /**
     * If any of the three types has no definition in the scope, this call throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): OnDemandViewModel = OnDemandViewModel(
        getWidgetConfig = scope.get(),
        updateFilterSelection = scope.get(),
        viewModelHelper = scope.get(),
    )
}
