/*
 * Passes a country code to loadCountryById and returns its result directly, unchanged.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.CountryRepository

class ObserveCountryResult(private val repository: CountryRepository) {

    fun execute(countryCode: String) = repository.loadCountryById(countryCode)
}
