/*
 * Koin definition function that builds the app-level AuthTokenManager as an AuthTokenManagerImpl,
 * resolving its token gateway and token storage from the calling scope by type; the parameters
 * holder is ignored.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.appsettings.auth.AuthTokenManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppSettingsAuthDefinition : Function2<Scope, ParametersHolder, AuthTokenManager> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AuthTokenManager {
        return AuthTokenManagerImpl(
            appTokenGateway = scope.get(),
            appTokenStorage = scope.get()
        )
    }
}
