/*
 * Returns whatever getCountries on the country repository gives; Unit carries nothing.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.CountryRepository

class GetCountries(private val repository: CountryRepository) {

    fun execute(parameter: Unit) = repository.getCountries()
}
