/*
 * Stateless function object that turns an AggregateResponse into the core Aggregate model by
 * delegating to its toCoreModel conversion.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.photogallery.Aggregate
import com.rentefen.obs.data.gateway.model.response.AggregateResponse

object AggregateMapper : (AggregateResponse) -> Aggregate {
    override fun invoke(it: AggregateResponse): Aggregate {
        return it.toCoreModel()
    }
}
