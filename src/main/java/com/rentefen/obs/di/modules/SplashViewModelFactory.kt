/*
 * Builds a SplashViewModel from a Koin scope, resolving most arguments by type and four Boolean
 * flags by qualifier names taken from Config values.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.ui.screens.splash.SplashViewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SplashViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> SplashViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SplashViewModel {
        // Several arguments share the Boolean type, so each needs a named definition under that
        // exact string, or get() throws.
        return SplashViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            // Config flags are resolved as Boolean definitions named after the config key
            scope.get<Boolean>(named(Config.ALLOW_LOGIN_BYPASS.value)),
            scope.get<Boolean>(named(Config.ENABLE_VERSION_CHECK.value)),
            scope.get<Boolean>(named(Config.FORCE_OUTDATED_VERSION.value)),
            scope.get<Boolean>(named(Config.FORCE_END_OF_LIFE.value)),
            scope.get(),
        )
    }
}
