/*
 * Koin definition for the HTTP logging interceptor; whether logging is on comes from the Boolean
 * bound under the ENABLE_LOG_HTTP config name.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.core.model.config.Config
import okhttp3.Interceptor
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val LogHttpInterceptorDefinition: Definition<Interceptor> = {
    NetworkModule.provideLoggingInterceptor(
        isLoggingEnabled = get<Boolean>(named(Config.ENABLE_LOG_HTTP.value))
    )
}
