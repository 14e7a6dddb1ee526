/*
 * Value object bundling optional VOD selection criteria: ids to include and exclude, sport,
 * individuals, categories, codes, dates, a count cap and sort order.
 */
package com.rentefen.obs.core.model.video.filters

import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.video.VODResourceTagValue
import com.rentefen.obs.core.model.video.VodId

/**
 * Every field except operator defaults to null, while operator defaults to AND; data class
 * equality compares all eleven fields.
 */
data class VODFilter(
    val vodIds: List<VodId>? = null,
    val excludedVodIds: List<VodId>? = null,
    val sportExplanationSportId: SportId? = null,
    val individualIds: List<IndividualId>? = null,
    val categories: List<VODResourceTagValue>? = null,
    val sportCodes: List<String>? = null,
    val countryCodes: List<String>? = null,
    val olympicDates: List<String>? = null,
    val maxCount: Int? = null,
    val sortType: VODSortType? = null,
    val operator: VODFilterCombinationOperator = VODFilterCombinationOperator.AND
)
