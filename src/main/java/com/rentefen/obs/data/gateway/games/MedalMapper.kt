/*
 * Converts a MedalResponse into a core Medal, passing the gateway's core model cache into the
 * response's toCoreModel conversion.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.data.gateway.model.response.MedalResponse

class MedalMapper(
    private val gateway: GamesGatewayImpl
) : (MedalResponse) -> Medal {
    override fun invoke(it: MedalResponse): Medal {
        return it.toCoreModel(gateway.coreModelCache)
    }
}
