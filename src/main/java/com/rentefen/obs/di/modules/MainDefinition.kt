/*
 * Koin definition that ignores its scope and parameters and builds a new MainActivityLauncher as
 * the ActivityLauncher on every invoke.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.main.ActivityLauncher
import com.rentefen.obs.ui.main.MainActivityLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainDefinition : (Scope, ParametersHolder) -> ActivityLauncher {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivityLauncher = MainActivityLauncher()
}
