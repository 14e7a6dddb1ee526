/*
 * Classifies a rank change as HIGHER, LOWER or EQUAL by comparing the current rank with the
 * previous one.
 */
package com.rentefen.obs.core.model.medalstable

import kotlin.math.abs

enum class RankingTendency(val comparable: Int) {
    HIGHER(1),
    LOWER(-1),
    EQUAL(0)
}

fun tendencyFrom(rank: Int?, previousRank: Int): RankingTendency {
    // A missing current rank counts as no change.
    if (rank == null) return RankingTendency.EQUAL

    // Example: rank 7 against previous rank 3 gives sign 1, which maps to HIGHER.
    val comparison = rank.compareTo(previousRank)
    // Sign of the comparison: 1, -1 or 0
    val sign = if (comparison == 0) 0 else comparison / abs(comparison)
    return RankingTendency.values()
        .firstOrNull { it.comparable == sign }
        ?: RankingTendency.EQUAL
}
