/*
 * Creates a SportResultsViewModel by resolving four constructor dependencies from a Koin scope; if
 * any type lacks a definition, get() throws and nothing is built.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.search.results.sports.SportResultsViewModel
import org.koin.core.scope.Scope

object SearchSportsResultsViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> SportResultsViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SportResultsViewModel {
        return SportResultsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
