/*
 * Builds the favorites Koin module once and exposes it through a top-level getter.
 */
package com.rentefen.obs.data.di

import org.koin.core.module.Module
import org.koin.dsl.module

object FavoritesModule {
    val favoritesModule = module {
        with(FavoritesModuleDefinition) { configure() }
    }
}

fun getFavoritesModule(): Module = FavoritesModule.favoritesModule
