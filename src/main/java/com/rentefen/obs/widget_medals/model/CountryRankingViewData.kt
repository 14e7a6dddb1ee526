package com.rentefen.obs.widget_medals.model

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.Ranking

/**
 * Only id is non-null. Code, thumbnail, counts and ranking may all be absent.
 */
data class CountryRankingViewData(
    val id: CountryId,
    val code: String?,
    val thumbnailUrl: String?,
    val medalCount: MedalCount?,
    val ranking: Ranking?
)
