/*
 * Builds an AthleteListViewModel from a Koin scope, resolving each of its ten constructor
 * arguments by the type expected at that position.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.athletelist.AthleteListViewModel
import org.koin.core.scope.Scope

object AthleteListViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> AthleteListViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AthleteListViewModel {
        // Any get() without a matching definition throws, so construction fails.
        return AthleteListViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
