/*
 * Koin definition that yields an OkHttp Authenticator from NetworkModule.provideUserAuthenticator.
 * It takes the same AuthTokenManager and UserAuthenticationHelper inputs as
 * UserAuthInterceptorDefinition but calls a different factory method.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.user.auth.UserAuthenticationHelper
import okhttp3.Authenticator
import org.koin.core.definition.Definition

val UserTokenInterceptorDefinition: Definition<Authenticator> = {
    NetworkModule.provideUserAuthenticator(
        authTokenManager = get<AuthTokenManager>(),
        userAuthenticationHelper = get<UserAuthenticationHelper>()
    )
}
