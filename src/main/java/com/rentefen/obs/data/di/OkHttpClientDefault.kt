/*
 * Koin definition supplying NetworkModule's request-id interceptor; it needs no injected
 * dependencies.
 */
package com.rentefen.obs.data.di

import okhttp3.Interceptor
import org.koin.core.definition.Definition

val OkHttpClientDefault: Definition<Interceptor> = {
    NetworkModule.provideRequestIdInterceptor()
}
