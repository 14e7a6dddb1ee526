/*
 * Suspending call that passes a CountryFilter to loadCountries and returns the result, so callers
 * need a coroutine.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.model.countries.CountryFilter
import com.rentefen.obs.core.repository.CountryRepository

class LoadCountriesByFilter(private val repository: CountryRepository) {

    suspend fun execute(countryFilter: CountryFilter) =
        repository.loadCountries(countryFilter)
}
