package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.AppConfigRepository

class GetCountryCode(private val repository: AppConfigRepository) {

    /**
     * Reads the current locale tag from app config, not from CountryRepository.
     */
    fun execute(parameter: Unit) = repository.getCurrentLocaleTag()
}
