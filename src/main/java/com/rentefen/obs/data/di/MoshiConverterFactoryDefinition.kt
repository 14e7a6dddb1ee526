/*
 * Koin definition for Retrofit's standard Moshi converter factory, built on the Moshi instance
 * bound in Koin.
 */
package com.rentefen.obs.data.di

import com.squareup.moshi.Moshi
import org.koin.core.definition.Definition
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

val MoshiConverterFactoryDefinition: Definition<Converter.Factory> = {
    MoshiConverterFactory.create(get<Moshi>())
}
