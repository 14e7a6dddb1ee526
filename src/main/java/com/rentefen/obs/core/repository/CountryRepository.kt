package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryFilter
import com.rentefen.obs.core.model.search.SearchFilter
import kotlinx.coroutines.flow.Flow

interface CountryRepository {
    // Reader APIs
    fun observeCountries(): LiveData<List<Country>?>
    /**
     * The Result holds a nullable Country, so a successful lookup can still carry no country.
     */
    fun observeCountryResult(id: String): LiveData<Result<Country?>>
    /**
     * The filter may be null, as it may for observeSearchCountries.
     */
    fun observeFilteredCountries(filter: CountryFilter?): LiveData<Result<List<Country>?>>
    fun observeSearchCountries(filter: SearchFilter?): LiveData<Result<List<Country>?>>
    fun observeCountry(id: String): LiveData<Country?>
    fun observeLoadingState(): Flow<Boolean>

    /**
     * Synchronous snapshots that do not suspend; getCountryById may return null.
     */
    fun getCountries(): List<Country>
    fun getCountryById(id: String): Country?

    // Suspended fetch APIs (no LiveData / StateFlow)
    suspend fun loadCountries(): Result<List<Country>>
    suspend fun fetchCountries(): Result<List<Country>>
    suspend fun refreshCountries(): Result<List<Country>>
    suspend fun fetchFilteredCountries(filter: CountryFilter?): Result<List<Country>>

    fun clearCountries()
    fun clearCountryFilters()

}
