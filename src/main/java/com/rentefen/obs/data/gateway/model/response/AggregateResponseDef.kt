/*
 * Holds the JSON:API type name and attribute keys used by AggregateResponse.
 */
package com.rentefen.obs.data.gateway.model.response

object AggregateResponseDef : AbstractResponseDef() {
    const val TYPE = "Aggregate"

    const val KEY = "key"
    const val VALUE = "value"
    const val AGGREGATE_TYPE = "aggregateType"

    override val type = TYPE

}
