package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.CountryRepository

class GetCountryByCode(private val repository: CountryRepository) {

    /**
     * The code is passed as the id to getCountryById without normalisation.
     */
    fun execute(countryCode: String) = repository.getCountryById(countryCode)
}
