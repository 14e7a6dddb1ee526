/*
 * Creates an OnboardingViewModel whose single dependency is resolved from the Koin scope by its
 * parameter type each time the factory runs.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.onboarding.OnboardingViewModel
import org.koin.core.scope.Scope

object OnboardingViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> OnboardingViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): OnboardingViewModel {
        return OnboardingViewModel(scope.get())
    }
}
