/*
 * Returns the country repository's loading-state stream from observeLoadingState, unchanged.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.CountryRepository

class ObserveCountriesLoading(private val repository: CountryRepository) {

    fun execute(parameter: Unit) = repository.observeLoadingState()
}
