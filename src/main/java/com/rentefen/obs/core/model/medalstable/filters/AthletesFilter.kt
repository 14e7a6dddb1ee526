/*
 * Carries optional criteria for an athlete query; every field defaults to null, so
 * AthletesFilter() leaves each one unset.
 */
package com.rentefen.obs.core.model.medalstable.filters

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.AthleteId
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.SportId

/**
 * sportIds and countryIds are var and feed the generated equals and hashCode, so reassigning them
 * changes equality.
 */
data class AthletesFilter(
    val athleteIds: List<AthleteId>? = null,
    val individualIds: List<IndividualId>? = null,
    val sportId: SportId? = null,
    val countryId: CountryId? = null,
    val orderBy: OrderBy? = null,
    var sportIds: List<SportId>? = null,
    var countryIds: List<CountryId>? = null,
    val maxCount: Int? = null,
)
