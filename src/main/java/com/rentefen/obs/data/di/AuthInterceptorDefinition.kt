/*
 * Koin definition that builds the app-token OkHttp Authenticator from the resolved
 * AuthTokenManager.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import okhttp3.Authenticator
import org.koin.core.definition.Definition

val AuthInterceptorDefinition: Definition<Authenticator> = {
    NetworkModule.createAppTokenAuthenticator(get<AuthTokenManager>())
}
