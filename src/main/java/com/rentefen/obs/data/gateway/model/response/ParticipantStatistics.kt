/*
 * Reads a participant's medal statistics through a Moshi-generated adapter; each count is a
 * non-null Int with no default, so all four keys must be present for parsing to succeed.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.medalstable.MedalCount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantStatistics (

    @Json(name = ParticipantStatisticsDef.TOTAL_MEDALS)
    val total: Int,
    @Json(name = ParticipantStatisticsDef.GOLD_MEDALS)
    val gold: Int,
    @Json(name = ParticipantStatisticsDef.SILVER_MEDALS)
    val silver: Int,
    @Json(name = ParticipantStatisticsDef.BRONZE_MEDALS)
    val bronze: Int

) {

    /**
     * Copies all four counts, total included, unchanged into the core MedalCount.
     */
    fun toCoreModel(): MedalCount =
            MedalCount(
                    total = total,
                    gold = gold,
                    silver = silver,
                    bronze = bronze
            )

}
