/*
 * Koin definition for the Retrofit instance aimed at the notification service URL, reusing the
 * APP_AUTHENTICATED OkHttpClient. It registers only the Moshi converter factory, so bodies go
 * through Moshi rather than the JSON_API factory.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.service.BackendEnvironment
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Converter
import retrofit2.Retrofit

val RetrofitAppAuthenticatedMoshi: Definition<Retrofit> = {
    val notificationServiceUrl = get<BackendEnvironment>().notificationServiceUrl
    val okHttpClient = get<OkHttpClient>(named(AuthRequirement.APP_AUTHENTICATED.name))
    val moshiFactory = get<Converter.Factory>(named(SerializerType.MOSHI.name))
    NetworkModule.provideRetrofit(
        baseUrl = notificationServiceUrl,
        okHttpClient = okHttpClient,
        converterFactories = listOf(moshiFactory)
    )
}
