/*
 * Koin definition that supplies the interceptor returned by
 * NetworkModule.provideStethoInterceptor.
 */
package com.rentefen.obs.data.di

import okhttp3.Interceptor
import org.koin.core.definition.Definition

val NoOpInterceptorDefinition: Definition<Interceptor> = {
    NetworkModule.provideStethoInterceptor()
}
