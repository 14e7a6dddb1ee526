/*
 * Koin definition that assembles the shared OkHttpClient and hands it to
 * NetworkModule.createOkHttpClientDefaults. It gathers six interceptors and one authenticator by
 * qualifier name, the DNS and SSL keys from BackendEnvironment, and three Boolean flags. Each
 * qualified lookup needs a matching named definition, or Koin fails when this client is first
 * resolved.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.data.service.BackendEnvironment
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Arguments up to enableChucker go by position, so their order must match
 * createOkHttpClientDefaults. The user token interceptor is passed before the authenticator, the
 * reverse of the lookup order above. Only curl logging is passed by name.
 */
val OkHttpClientWithInterceptors: Definition<OkHttpClient> = {
    val stethoInterceptor = get<Interceptor>(named(HttpInterceptorType.STETHO.name))
    val loggingInterceptor = get<Interceptor>(named(HttpInterceptorType.LOGGING.name))
    val localeInterceptor = get<Interceptor>(named(HttpInterceptorType.LOCALE.name))
    val requestIdInterceptor = get<Interceptor>(named(HttpInterceptorType.REQUEST_ID_HEADER.name))
    val userAuthenticator = get<Authenticator>(named(AuthType.USER_AUTH.name))
    val userTokenInterceptor = get<Interceptor>(named(HttpInterceptorType.USER_TOKEN.name))
    val domainNameServer = get<BackendEnvironment>().domainNameServer
    val sslKeys = get<BackendEnvironment>().sslKeys
    val enableSSLPinning = get<Boolean>(named(Config.ENABLE_SSL_PINNING.value))
    val chuckerInterceptor = get<Interceptor>(named(HttpInterceptorType.CHUCKER.name))
    val enableChucker = get<Boolean>(named(Config.ENABLE_CHUCKER.value))
    val curlLogging = get<Boolean>(named(Config.ENABLE_CURL_LOGGING.value))

    // The twelfth parameter keeps its default value
    NetworkModule.createOkHttpClientDefaults(
        stethoInterceptor,
        loggingInterceptor,
        localeInterceptor,
        requestIdInterceptor,
        userTokenInterceptor,
        userAuthenticator,
        domainNameServer,
        sslKeys,
        enableSSLPinning,
        chuckerInterceptor,
        enableChucker,
        isCurlLoggingEnabled = curlLogging
    )
}
