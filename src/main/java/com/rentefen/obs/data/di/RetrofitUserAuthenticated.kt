/*
 * Koin definition for the Retrofit instance aimed at the content server through the
 * USER_AUTHENTICATED OkHttpClient. It matches RetrofitAppAuthenticated in base URL and converter
 * order, JSON_API then Moshi. The two differ only in which client qualifier they resolve.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.service.BackendEnvironment
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Converter
import retrofit2.Retrofit

val RetrofitUserAuthenticated: Definition<Retrofit> = {
    val contentServerUrl = get<BackendEnvironment>().contentServerUrl
    val okHttpClient = get<OkHttpClient>(named(AuthRequirement.USER_AUTHENTICATED.name))
    val jsonApiFactory = get<Converter.Factory>(named(SerializerType.JSON_API.name))
    val moshiFactory = get<Converter.Factory>(named(SerializerType.MOSHI.name))
    NetworkModule.provideRetrofit(
        baseUrl = contentServerUrl,
        okHttpClient = okHttpClient,
        converterFactories = listOf(jsonApiFactory, moshiFactory)
    )
}
