/*
 * Converts a ParticipantResponse into a core Athlete, giving the conversion the gateway's core
 * model cache as its dataCache argument.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.data.gateway.model.response.ParticipantResponse

class ParticipantMapperA(
    private val gateway: GamesGatewayImpl
) : (ParticipantResponse) -> Athlete {
    override fun invoke(it: ParticipantResponse): Athlete {
        return it.toCoreModel(dataCache = gateway.coreModelCache)
    }
}
