package com.rentefen.obs.data.di

import com.rentefen.obs.data.gateway.identity.IdentityGateway
import com.rentefen.obs.data.gateway.identity.IdentityGatewayImpl
import org.koin.core.definition.Definition

/**
 * Needs only identityApi, resolved by type from Koin.
 */
val IdentityGatewayFactory: Definition<IdentityGateway> = {
    IdentityGatewayImpl(
        identityApi = get()
    )
}
