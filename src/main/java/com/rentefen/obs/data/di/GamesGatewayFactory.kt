package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.games.GamesGatewayImpl
import com.rentefen.obs.data.gateway.games.GamesService
import org.koin.core.definition.Definition

/**
 * Each argument is resolved by its parameter type, so each needs a Koin definition.
 */
val GamesGatewayFactory: Definition<GamesService> = {
    GamesGatewayImpl(
        contentApi = get(),
        identityApi = get(),
        moshi = get(),
        filterPredicateSerializer = get(),
        dataCache = get()
    )
}
