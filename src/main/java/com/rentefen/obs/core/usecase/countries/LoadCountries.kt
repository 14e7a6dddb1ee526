/*
 * Suspends while loadAllCountries runs, so it must be called from a coroutine.
 */
package com.rentefen.obs.core.usecase.countries

import com.rentefen.obs.core.repository.CountryRepository

class LoadCountries(private val repository: CountryRepository) {

    suspend fun execute(parameter: Unit) = repository.loadAllCountries()
}
