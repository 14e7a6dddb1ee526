/*
 * Supplies MedalsSportsViewModel instances by pulling six constructor dependencies out of a Koin
 * scope, each typed by its parameter position.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.medalstable.main.sports.MedalsSportsViewModel
import org.koin.core.scope.Scope

/**
 * Internal, so only code in the same compilation module can reference this factory.
 */
internal object MedalsTableSportsViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> MedalsSportsViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MedalsSportsViewModel {
        return MedalsSportsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
