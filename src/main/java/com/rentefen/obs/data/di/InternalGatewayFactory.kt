package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.internal.InternalAppGateway
import com.rentefen.obs.data.gateway.internal.InternalAppGatewayImpl
import org.koin.core.definition.Definition

/**
 * Same dependencies as the games gateway minus the metering api; all resolved by type.
 */
val InternalGatewayFactory: Definition<InternalAppGateway> = {
    InternalAppGatewayImpl(
        gamesApi = get(),
        coreModelCache = get(),
        propFilterMapper = get(),
        moshi = get()
    )
}
