/*
 * Clears the country filters through clearCountryFilters; the Unit parameter carries nothing.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.CountryRepository

class RefreshCountries(private val repository: CountryRepository) {

    fun execute(parameter: Unit) = repository.clearCountryFilters()
}
