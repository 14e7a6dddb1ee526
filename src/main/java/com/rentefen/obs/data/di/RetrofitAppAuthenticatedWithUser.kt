/*
 * Koin definition for the Retrofit instance aimed at the metering server, using the OkHttpClient
 * qualified as APP_AUTHENTICATED_WITH_USER. Converter factories are listed JSON_API first, then
 * Moshi. Retrofit tries them in that order, so Moshi handles only the types JSON_API declines.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.service.BackendEnvironment
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Converter
import retrofit2.Retrofit

val RetrofitAppAuthenticatedWithUser: Definition<Retrofit> = {
    val meteringServerUrl = get<BackendEnvironment>().meteringServerUrl
    val okHttpClient = get<OkHttpClient>(named(AuthRequirement.APP_AUTHENTICATED_WITH_USER.name))
    val jsonApiFactory = get<Converter.Factory>(named(SerializerType.JSON_API.name))
    val moshiFactory = get<Converter.Factory>(named(SerializerType.MOSHI.name))
    NetworkModule.provideRetrofit(
        baseUrl = meteringServerUrl,
        okHttpClient = okHttpClient,
        converterFactories = listOf(jsonApiFactory, moshiFactory)
    )
}
