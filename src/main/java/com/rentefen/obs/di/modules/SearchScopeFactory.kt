/*
 * Provides a SearchViewModelHelper, not a view model, built from four dependencies that the Koin
 * scope resolves by constructor parameter type.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.search.SearchViewModelHelper
import org.koin.core.scope.Scope

object SearchScopeFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> SearchViewModelHelper {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SearchViewModelHelper {
        return SearchViewModelHelper(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
