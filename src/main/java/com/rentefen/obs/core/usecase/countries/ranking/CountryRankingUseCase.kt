/*
 * Holds a CountryRepository as a public property and declares no methods.
 */
package com.rentefen.obs.core.usecase.countries.ranking

import com.rentefen.obs.core.repository.CountryRepository

class CountryRankingUseCase(
    val repository: CountryRepository

)
