/*
 * Looks up one country by code through getCountryById; the Country? result type lets the lookup
 * come back empty.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.usecase.UseCase

class GetCountryByCode(private val repository: CountryRepository) : UseCase<String, Country?> {

    override fun execute(countryCode: String) = repository.getCountryById(countryCode)
}
