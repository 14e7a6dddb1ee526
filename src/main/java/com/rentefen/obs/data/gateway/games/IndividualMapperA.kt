/*
 * Converts an IndividualResponse into a core Athlete, handing the gateway's core model cache to
 * the conversion so it can draw on cached models.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.data.gateway.model.response.IndividualResponse

class IndividualMapperA(
    private val gateway: GamesGatewayImpl
) : (IndividualResponse) -> Athlete {
    override fun invoke(it: IndividualResponse): Athlete {
        return it.toCoreModel(cache = gateway.coreModelCache)
    }
}
