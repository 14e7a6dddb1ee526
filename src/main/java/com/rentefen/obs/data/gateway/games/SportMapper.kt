/*
 * Stateless function object that builds a core Sport from a DisciplineResponse through its own
 * toCoreModel, without consulting any cache.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.data.gateway.model.response.DisciplineResponse

object SportMapper : (DisciplineResponse) -> Sport {
    override fun invoke(it: DisciplineResponse): Sport {
        return it.toCoreModel()
    }
}
