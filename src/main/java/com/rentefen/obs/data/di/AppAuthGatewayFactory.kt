package com.rentefen.obs.data.di

import com.rentefen.obs.data.appsettings.auth.gateway.AppTokenGateway
import com.rentefen.obs.data.appsettings.auth.gateway.AppTokenGatewayImpl
import org.koin.core.definition.Definition

/**
 * Combines authentication params with the IdentityApi, both resolved by type from Koin.
 */
val AppAuthGatewayFactory: Definition<AppTokenGateway> = {
    AppTokenGatewayImpl(
        appAuthenticationParams = get(),
        appAuthApi = get()
    )
}
