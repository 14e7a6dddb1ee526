/*
 * Exposes the country repository's observeCountries stream to callers through a single execute
 * call.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.CountryRepository

class ObserveCountries(private val repository: CountryRepository) {

    fun execute(parameter: SearchFilter) = repository.observeCountries()
}
