/*
 * Asks the repository for the next page of searched countries matching the given SearchFilter,
 * returned as is.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.CountryRepository

class SearchCountriesResult(private val repository: CountryRepository) {

    fun execute(filter: SearchFilter) = repository.getNextSearchedCountriesPage(filter)
}
