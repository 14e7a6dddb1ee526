/*
 * Koin definition for the authenticated OkHttpClient, which
 * NetworkModule.createOkHttpClientDefaults assembles from interceptors, Boolean switches and
 * backend settings resolved from Koin. Interceptors are told apart only by their
 * HttpInterceptorType qualifier names, so each of those names must be registered; otherwise
 * resolution fails when this client is first created.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.data.service.BackendEnvironment
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val OkHttpClientWithAuthDefinition: Definition<OkHttpClient> = {
    NetworkModule.createOkHttpClientDefaults(
        stethoInterceptor = get<Interceptor>(named(HttpInterceptorType.STETHO.name)),
        loggingInterceptor = get<Interceptor>(named(HttpInterceptorType.LOGGING.name)),
        localeInterceptor = get<Interceptor>(named(HttpInterceptorType.LOCALE.name)),
        requestIdHeaderInterceptor =
            get<Interceptor>(named(HttpInterceptorType.REQUEST_ID_HEADER.name)),
        authAuthenticator = get<Authenticator>(named(AuthType.APP_AUTH.name)),
        appTokenInterceptor = get<Interceptor>(named(HttpInterceptorType.APP_TOKEN.name)),
        domainNameServer = get<BackendEnvironment>().domainNameServer,
        sslKeys = get<BackendEnvironment>().sslKeys,
        isSslPinningEnabled = get<Boolean>(named(Config.ENABLE_SSL_PINNING.value)),
        chuckerInterceptor = get<Interceptor>(named(HttpInterceptorType.CHUCKER.name)),
        isChuckNorrisEnabled = get<Boolean>(named(Config.ENABLE_CHUCKER.value)),
        isCurlLoggingEnabled = get<Boolean>(named(Config.ENABLE_CURL_LOGGING.value))
    )
}
