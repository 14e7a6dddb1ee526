/*
 * Holds one country's medal counts and optional rankings; the four counts are required, and each
 * rank defaults to 0 when it is absent from the JSON.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryStatistics(
    val total: Int,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
    @Json(name = CountryStatisticsDef.GOLD_RANK) val goldRank: Int? = 0,
    val totalRank: Int? = 0,
    val populationTotalRank: Int? = 0,
    val populationGoldRank: Int? = 0,
    val previousGoldRank: Int? = 0,
    val previousTotalRank: Int? = 0
)
