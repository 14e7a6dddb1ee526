package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryFilter
import com.rentefen.obs.core.model.search.SearchFilter
import kotlinx.coroutines.flow.Flow

interface CountryRepository {
    // Reader APIs
    fun observeCountries(): LiveData<List<Country>>
    /**
     * Fetches the detailed country and posts it to observeCountry's observers too.
     */
    fun loadCountryById(id: String): LiveData<Result<Country>>
    /**
     * Copies the fetched statistics onto the cached countries.
     */
    fun refreshCountriesStatistics(filter: CountryFilter): LiveData<Result<List<Country>>>
    fun getNextSearchedCountriesPage(filter: SearchFilter): LiveData<Result<List<Country>>>
    fun observeCountry(id: String): LiveData<Country>
    fun observeLoadingState(): Flow<Boolean>

    /**
     * Synchronous snapshots that do not suspend; both are null until the countries are loaded.
     */
    fun getCountries(): List<Country>?
    fun getCountryById(id: String): Country?

    // Suspended fetch APIs (no LiveData / StateFlow)
    suspend fun loadAllCountries(): Result<List<Country>>
    suspend fun updateCountriesIfExpired(): Result<List<Country>>
    suspend fun fetchCountries(): Result<List<Country>>
    suspend fun loadCountries(filter: CountryFilter): Result<List<Country>>

    fun clearCountries()
    fun clearCountryFilters()

}
