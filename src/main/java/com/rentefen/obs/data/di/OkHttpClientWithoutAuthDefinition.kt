/*
 * Koin definition for an OkHttpClient without credentials. It passes createOkHttpClientDefaults
 * the same stetho, logging, locale, request-id and Chucker interceptors, DNS, SSL keys and
 * switches as the authenticated client. It leaves out the authenticator and app-token arguments,
 * so those parameters take whatever defaults createOkHttpClientDefaults declares.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.data.service.BackendEnvironment
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val OkHttpClientWithoutAuthDefinition: Definition<OkHttpClient> = {
    NetworkModule.createOkHttpClientDefaults(
        stethoInterceptor = get<Interceptor>(named(HttpInterceptorType.STETHO.name)),
        loggingInterceptor = get<Interceptor>(named(HttpInterceptorType.LOGGING.name)),
        localeInterceptor = get<Interceptor>(named(HttpInterceptorType.LOCALE.name)),
        requestIdHeaderInterceptor =
            get<Interceptor>(named(HttpInterceptorType.REQUEST_ID_HEADER.name)),
        domainNameServer = get<BackendEnvironment>().domainNameServer,
        sslKeys = get<BackendEnvironment>().sslKeys,
        isSslPinningEnabled = get<Boolean>(named(Config.ENABLE_SSL_PINNING.value)),
        chuckerInterceptor = get<Interceptor>(named(HttpInterceptorType.CHUCKER.name)),
        isChuckNorrisEnabled = get<Boolean>(named(Config.ENABLE_CHUCKER.value)),
        isCurlLoggingEnabled = get<Boolean>(named(Config.ENABLE_CURL_LOGGING.value))
    )
}
