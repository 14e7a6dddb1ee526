/*
 * Converts a MedalCountResponse into a core MedalCount, passing the gateway's core model cache
 * into the response's toCoreModel conversion.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.data.gateway.model.response.MedalCountResponse

class MedalCountMapper(
    private val gateway: GamesGatewayImpl
) : (MedalCountResponse) -> MedalCount {
    override fun invoke(it: MedalCountResponse): MedalCount {
        return it.toCoreModel(gateway.coreModelCache)
    }
}
