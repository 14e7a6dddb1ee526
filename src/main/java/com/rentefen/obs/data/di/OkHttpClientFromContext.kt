/*
 * Koin definition building NetworkModule's Chucker interceptor from a Context resolved by type.
 */
package com.rentefen.obs.data.di

import okhttp3.Interceptor
import org.koin.core.definition.Definition

val OkHttpClientFromContext: Definition<Interceptor> = {
    NetworkModule.provideChuckerInterceptor(context = get())
}
