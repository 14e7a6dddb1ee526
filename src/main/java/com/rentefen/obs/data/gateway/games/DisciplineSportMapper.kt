/*
 * Resolves a discipline response to a Sport already held in the gateway's core model cache,
 * matched by id.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.data.gateway.model.response.DisciplineResponse

class DisciplineSportMapper(
    private val gateway: GamesGatewayImpl
) : (DisciplineResponse) -> Sport? {
    override fun invoke(it: DisciplineResponse): Sport? {
        // Only the response id is used; null comes back when the cache has no sport under it.
        return gateway.coreModelCache.getSport(SportId(it.id))
    }
}
