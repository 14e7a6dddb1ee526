/*
 * Builds OpenIDRedirectViewModel, which handles the login redirect. It draws on a data-loaded
 * check, logout, install data and an auth-status update, all taken from the scope.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.usecase.appsettings.HasLoadedAllDataUseCase
import com.rentefen.obs.core.usecase.user.auth.LogoutUseCase
import com.rentefen.obs.core.usecase.user.auth.UpdateUserAuthStatusUseCase
import com.rentefen.obs.data.appinstalldata.AppInstallData
import com.rentefen.obs.ui.screens.login.redirect.OpenIDRedirectViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginRedirectViewModelDefinition : (Scope, ParametersHolder) -> OpenIDRedirectViewModel {
    /**
     * Install data is resolved as a plain class rather than a use case, so its binding must exist
     * in any scope that creates this view model.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): OpenIDRedirectViewModel =
        OpenIDRedirectViewModel(
            scope.get<HasLoadedAllDataUseCase>(),
            scope.get<LogoutUseCase>(),
            scope.get<AppInstallData>(),
            scope.get<UpdateUserAuthStatusUseCase>()
        )
}
