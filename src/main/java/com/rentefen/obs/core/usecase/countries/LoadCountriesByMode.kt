package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.repository.CountryRepository

class LoadCountriesByMode(private val repository: CountryRepository) {

    suspend fun execute(mode: DataLoadMode) =
        when (mode) {
            DataLoadMode.REFRESH_ONLY -> repository.fetchCountries()
            DataLoadMode.FULL_LOAD -> repository.refreshCountries()
        }
}
