/*
 * Chooses, by DataLoadMode, which repository call supplies the country list, suspending until that
 * call returns.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.repository.CountryRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class LoadCountriesByMode(private val repository: CountryRepository) :
    AsyncUseCase<DataLoadMode, List<Country>> {

    override suspend fun execute(mode: DataLoadMode) =
        when (mode) {
            // REFRESH_ONLY goes to updateCountriesIfExpired and FULL_LOAD to fetchCountries; with
            // no else branch, a new mode would not compile here.
            DataLoadMode.REFRESH_ONLY -> repository.updateCountriesIfExpired()
            DataLoadMode.FULL_LOAD -> repository.fetchCountries()
        }
}
