/*
 * Creates a SearchViewModel from one dependency that the Koin scope resolves by the constructor's
 * parameter type.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.search.SearchViewModel
import org.koin.core.scope.Scope

object SearchViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> SearchViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SearchViewModel {
        return SearchViewModel(scope.get())
    }
}
