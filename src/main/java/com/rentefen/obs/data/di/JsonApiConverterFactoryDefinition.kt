/*
 * Koin definition for a Retrofit converter factory that handles JSON:API documents, built on the
 * shared Moshi instance.
 */
package com.rentefen.obs.data.di

import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.JsonApiConverterFactory
import org.koin.core.definition.Definition
import retrofit2.Converter

val JsonApiConverterFactoryDefinition: Definition<Converter.Factory> = {
    JsonApiConverterFactory.create(get<Moshi>())
}
