/*
 * Converts a VODResponse into a core VOD, passing the gateway's core model cache into the
 * response's toCoreModel conversion.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.data.gateway.model.response.VODResponse

class VodMapperB(
    private val gateway: GamesGatewayImpl
) : (VODResponse) -> VOD {
    override fun invoke(it: VODResponse): VOD {
        return it.toCoreModel(gateway.coreModelCache)
    }
}
