/*
 * Koin definition for the locale interceptor, which NetworkModule builds around the resolved
 * PreloadLocaleStore.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import okhttp3.Interceptor
import org.koin.core.definition.Definition

val PreloadInterceptorDefinition: Definition<Interceptor> = {
    NetworkModule.provideLocaleInterceptor(
        preloadLocaleStore = get<PreloadLocaleStore>()
    )
}
