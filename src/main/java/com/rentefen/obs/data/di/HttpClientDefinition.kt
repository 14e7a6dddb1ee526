/*
 * Koin definition function that produces the authentication Interceptor for OkHttp. It resolves
 * UserAuthenticationHelper and AuthTokenManager from the scope and hands both to
 * NetworkModule.provideAuthInterceptor; the parameters argument is unused.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.user.auth.UserAuthenticationHelper
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientDefinition : Function2<Scope, ParametersHolder, Interceptor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Interceptor {
        return NetworkModule.provideAuthInterceptor(
            scope.get<UserAuthenticationHelper>(),
            scope.get<AuthTokenManager>()
        )
    }
}
