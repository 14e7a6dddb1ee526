/*
 * Holds optional criteria for selecting countries; every field defaults to null, which leaves that
 * criterion unset.
 */
package com.rentefen.obs.core.model.countries

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.general.SportId

data class CountryFilter(
  val countryIds: List<CountryId>? = null,
  val orderBy: OrderBy? = null,
  val maxCount: Int? = null,
  val countryCodes: List<String>? = null,
  val sportId: SportId? = null
)
