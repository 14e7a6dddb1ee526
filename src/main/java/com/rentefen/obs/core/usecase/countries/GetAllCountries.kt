/*
 * Calls refreshCountriesStatistics with a default-constructed CountryFilter, so the caller cannot
 * narrow the request.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.model.countries.CountryFilter
import com.rentefen.obs.core.repository.CountryRepository

class GetAllCountries(private val repository: CountryRepository) {

    fun execute(parameter: Unit) = repository.refreshCountriesStatistics(CountryFilter())
}
