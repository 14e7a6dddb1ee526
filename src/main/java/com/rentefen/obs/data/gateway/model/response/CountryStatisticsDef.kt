/*
 * Supplies the type name and JSON key that the generated adapter and model share.
 */
package com.rentefen.obs.data.gateway.model.response

object CountryStatisticsDef : AbstractResponseDef() {
    const val TYPE = "CountryStatistics"

    const val GOLD_RANK = "goldRank"

    override val type: String = TYPE
}
