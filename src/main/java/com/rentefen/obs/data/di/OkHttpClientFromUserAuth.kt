/*
 * Koin definition building NetworkModule's user-agent interceptor from an authentication helper
 * resolved by type.
 */
package com.rentefen.obs.data.di

import okhttp3.Interceptor
import org.koin.core.definition.Definition

val OkHttpClientFromUserAuth: Definition<Interceptor> = {
    NetworkModule.provideUserAgentInterceptor(userAuthenticationHelper = get())
}
