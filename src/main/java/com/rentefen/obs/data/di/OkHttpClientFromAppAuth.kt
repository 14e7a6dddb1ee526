/*
 * Koin definition building NetworkModule's app-token interceptor around a token manager resolved
 * by type.
 */
package com.rentefen.obs.data.di

import okhttp3.Interceptor
import org.koin.core.definition.Definition

val OkHttpClientFromAppAuth: Definition<Interceptor> = {
    NetworkModule.provideAppTokenInterceptor(appTokenManager = get())
}
