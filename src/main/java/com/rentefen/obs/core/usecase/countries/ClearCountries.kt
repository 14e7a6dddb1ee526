/*
 * Asks the country repository to clear its countries; the Unit parameter carries nothing.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.CountryRepository

class ClearCountries(private val repository: CountryRepository) {

    fun execute(parameter: Unit) = repository.clearCountries()
}
