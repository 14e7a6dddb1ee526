/*
 * Medal tallies and ranks, optionally tied to a sport and a country, with a check for whether any
 * medal was won.
 */
package com.rentefen.obs.core.model.medalstable

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.general.Sport

data class MedalCount(
    val total: Int? = 0,
    val gold: Int? = 0,
    val silver: Int? = 0,
    val bronze: Int? = 0,
    val goldRank: Int? = 0,
    val totalRank: Int? = 0,
    val sport: Sport? = null,
    val country: Country? = null,
) {
    /**
     * Null counts count as zero, and total is ignored, so total 3 with null colour counts gives
     * false.
     */
    fun hasMedals(): Boolean = (gold ?: 0) > 0 || (silver ?: 0) > 0 || (bronze ?: 0) > 0
}
