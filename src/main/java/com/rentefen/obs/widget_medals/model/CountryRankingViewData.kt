package com.rentefen.obs.widget_medals.model

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.Ranking

/**
 * Only countryId is non-null. Code, thumbnail, counts and ranking may all be absent.
 */
data class CountryRankingViewData(
    val countryId: CountryId,
    val countryCode: String?,
    val thumbnailUrl: String?,
    val medalCount: MedalCount?,
    val ranking: Ranking?
)
