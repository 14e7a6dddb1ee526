/*
 * Creates an AthleteResultsViewModel, resolving its four constructor dependencies from the
 * supplied Koin scope by parameter type.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.search.results.athletes.AthleteResultsViewModel
import org.koin.core.scope.Scope

object SearchAthletesResultsViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> AthleteResultsViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AthleteResultsViewModel {
        // Resolution happens on each call to invoke.
        return AthleteResultsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
