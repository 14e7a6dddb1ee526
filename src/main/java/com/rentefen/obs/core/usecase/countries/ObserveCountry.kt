/*
 * Forwards a country code to observeCountry and returns what the repository gives.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.CountryRepository

class ObserveCountry(private val repository: CountryRepository) {

    fun execute(countryCode: String) = repository.observeCountry(countryCode)
}
