/*
 * Creates LoginViewModel with its single dependency, the use case that supplies the authorization
 * URI.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.usecase.user.auth.GetAuthUriUseCase
import com.rentefen.obs.ui.screens.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelDefinition : (Scope, ParametersHolder) -> LoginViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel =
        LoginViewModel(
            scope.get<GetAuthUriUseCase>(),
        )
}
