/*
 * Creates a MainViewModel by resolving its eight constructor dependencies from the given Koin
 * scope, each inferred from its parameter type.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.main.MainViewModel
import org.koin.core.scope.Scope

object MainViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> MainViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MainViewModel {
        // A missing definition for any argument type makes get() throw.
        return MainViewModel(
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
