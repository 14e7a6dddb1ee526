/*
 * Holds the optional criteria for one search. Every field defaults to null, so callers set only
 * what applies. searchByQuery, sportIds and countryIds are var, and changing them after
 * construction changes this data class's equals and hashCode.
 */
package com.rentefen.obs.core.model.search

import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId

data class SearchFilter(
    var searchByQuery: String? = null,
    val searchByEventCount: Int? = null,
    val searchById: String? = null,
    val searchByFieldName: String? = null,
    val maxCount: Int? = null,
    val countryId: CountryId? = null,
    val sportId: SportId? = null,
    val orderBy: OrderBy? = null,
    var sportIds: List<SportId>? = null,
    var countryIds: List<CountryId>? = null,
    val athleteSearchMode: AthleteSearchMode? = null,
    val predicate: FilterPredicate? = null
)
