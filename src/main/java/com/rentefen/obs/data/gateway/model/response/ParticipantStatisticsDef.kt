/*
 * JSON keys for the four medal counts read by ParticipantStatistics.
 */
package com.rentefen.obs.data.gateway.model.response

object ParticipantStatisticsDef {

    const val TOTAL_MEDALS = "total"
    const val GOLD_MEDALS = "gold"
    const val SILVER_MEDALS = "silver"
    const val BRONZE_MEDALS = "bronze"

}
