/*
 * Koin definition binding GamesGatewayImpl as GamesService, resolving all five constructor
 * dependencies by type from the active Koin scope.
 */
package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.games.GamesGatewayImpl
import com.rentefen.obs.data.gateway.games.GamesService
import org.koin.core.definition.Definition

val GamesGatewayFactory: Definition<GamesService> = {
    GamesGatewayImpl(
        gamesApi = get(),
        meteringApi = get(),
        moshi = get(),
        propFilterMapper = get(),
        coreModelCache = get()
    )
}
