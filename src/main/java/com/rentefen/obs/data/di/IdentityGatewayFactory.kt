package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.identity.IdentityGateway
import com.rentefen.obs.data.gateway.identity.IdentityGatewayImpl
import org.koin.core.definition.Definition

/**
 * Needs only the FavouritesApi, resolved by type from Koin.
 */
val IdentityGatewayFactory: Definition<IdentityGateway> = {
    IdentityGatewayImpl(
        userApi = get()
    )
}
