/*
 * Koin definition exposing the Moshi instance that NetworkModule.provideMoshi builds.
 */
package com.rentefen.obs.data.di

import com.squareup.moshi.Moshi
import org.koin.core.definition.Definition

val MoshiDefinition: Definition<Moshi> = {
    NetworkModule.provideMoshi()
}
