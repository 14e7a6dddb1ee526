/*
 * Carries optional medals criteria; the nullable fields default to null and both include flags
 * default to false.
 */
package com.rentefen.obs.core.model.medalstable.filters

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId

/**
 * Every property is val, so a changed filter needs copy(), which keeps all unlisted values.
 */
data class MedalsFilter(
    val countriesIds: List<CountryId>? = null,
    val sportIds: List<SportId>? = null,
    val day: Int? = null,
    val dateRange: String? = null,
    val orderBy: OrderBy? = null,
    val maxCount: Int? = null,
    val includeScheduleSessions: Boolean = false,
    val includeNestedAthletes: Boolean = false,
)
