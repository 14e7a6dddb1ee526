/*
 * Koin definition for the Retrofit instance aimed at the identity server, using the
 * NON_AUTHENTICATED OkHttpClient. It registers only the Moshi converter factory, with no JSON_API
 * converter.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.service.BackendEnvironment
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Converter
import retrofit2.Retrofit

val RetrofitNonAuthenticated: Definition<Retrofit> = {
    val identityServerUrl = get<BackendEnvironment>().identityServerUrl
    val okHttpClient = get<OkHttpClient>(named(AuthRequirement.NON_AUTHENTICATED.name))
    val moshiFactory = get<Converter.Factory>(named(SerializerType.MOSHI.name))
    NetworkModule.provideRetrofit(
        baseUrl = identityServerUrl,
        okHttpClient = okHttpClient,
        converterFactories = listOf(moshiFactory)
    )
}
