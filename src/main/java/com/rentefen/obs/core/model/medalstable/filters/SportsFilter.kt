/*
 * Holds optional sport query criteria; every field defaults to null, so callers set only the
 * criteria they need.
 */
package com.rentefen.obs.core.model.medalstable.filters

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId

data class SportsFilter(
    val sportIds: List<String>? = null,
    val sportId: SportId? = null,
    val orderBy: OrderBy? = null,
    val maxCount: Int? = null,
    val countryId: CountryId? = null
)
