/*
 * Koin definition that builds AppTweaks from a dependency resolved from the scope and the tweak
 * set in DebugTweaksModules.tweaks.
 */
package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TweaksDefinition : (Scope, ParametersHolder) -> AppTweaks {
    override fun invoke(scope: Scope, params: ParametersHolder): AppTweaks {
        return AppTweaks(scope.get(), DebugTweaksModules.tweaks)
    }
}
