/*
 * Carries optional medal-count criteria; all six fields default to null, so MedalCountFilter()
 * sets none of them.
 */
package com.rentefen.obs.core.model.medalstable.filters

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.MedalSortType

/**
 * countryId and sportId are var, so they can be reassigned after construction.
 */
data class MedalCountFilter(
    var countryId: CountryId? = null,
    var sportId: SportId? = null,
    val day: Int? = null,
    val orderBy: OrderBy? = null,
    val maxCount: Int? = null,
    val medalSortType: MedalSortType? = null,
)
