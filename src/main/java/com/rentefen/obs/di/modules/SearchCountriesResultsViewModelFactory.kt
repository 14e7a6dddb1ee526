/*
 * Builds a CountryResultsViewModel from four dependencies resolved out of a Koin scope, each
 * matched to its constructor parameter's type.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.search.results.countries.CountryResultsViewModel
import org.koin.core.scope.Scope

object SearchCountriesResultsViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CountryResultsViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CountryResultsViewModel {
        return CountryResultsViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
