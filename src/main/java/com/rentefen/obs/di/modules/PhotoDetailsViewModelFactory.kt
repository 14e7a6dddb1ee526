/*
 * Builds a PhotoDetailsViewModel by resolving its four constructor dependencies from a Koin scope,
 * with each get() inferring its type from the matching parameter.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.photodetails.PhotoDetailsViewModel
import org.koin.core.scope.Scope

object PhotoDetailsViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> PhotoDetailsViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PhotoDetailsViewModel {
        return PhotoDetailsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
