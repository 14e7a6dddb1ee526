/*
 * Koin definition that yields an OkHttp Authenticator from NetworkModule.createUserAuthenticator,
 * fed with the bound AuthTokenManager and UserAuthenticationHelper.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.user.auth.UserAuthenticationHelper
import okhttp3.Authenticator
import org.koin.core.definition.Definition

val UserAuthInterceptorDefinition: Definition<Authenticator> = {
    NetworkModule.createUserAuthenticator(
        authTokenManager = get<AuthTokenManager>(),
        userAuthenticationHelper = get<UserAuthenticationHelper>()
    )
}
