/*
 * Holds current and previous gold and total ranks; the difference and tendency fields default to
 * values derived from those ranks.
 */
package com.rentefen.obs.core.model.medalstable

import kotlin.math.abs

/**
 * Example: previousTotalRank 5 and totalRank 2 give totalRankDifference 3 and tendency LOWER.
 */
data class Ranking(
    val goldRank: Int = 0,
    val totalRank: Int = 0,
    val populationTotalRank: Int = 0,
    val populationGoldRank: Int = 0,
    val previousGoldRank: Int = 0,
    val previousTotalRank: Int = 0,
    val totalRankDifference: Int = abs(previousTotalRank - totalRank),
    val goldRankDifference: Int = abs(previousGoldRank - goldRank),
    val totalRankingTendency: RankingTendency =
        tendencyFrom(totalRank, previousTotalRank),
    val goldRankingTendency: RankingTendency =
        tendencyFrom(goldRank, previousGoldRank)
)
