package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId

interface FavoriteRepository {

    // LiveData observers
    fun observeCountryIds(): LiveData<List<CountryId>>
    fun observeSportIds(): LiveData<List<SportId>>

    // Snapshots / checks
    fun getCountryIds(): List<CountryId>
    fun getSportIds(): List<SportId>
    /**
     * Result variants of the snapshot getters above, for callers that need failure information.
     */
    fun getCountryIdsResult(): Result<List<CountryId>>
    fun getSportIdsResult(): Result<List<SportId>>

    /**
     * These take a raw String id, while the observers return typed CountryId and SportId values.
     */
    fun isCountryFavorite(id: String): Boolean
    fun isSportFavorite(id: String): Boolean

    /**
     * isFavorite comes before the id here and in the save methods below.
     */
    suspend fun syncCountryFavorite(
        isFavorite: Boolean,
        countryId: String
    ): Result<Unit>

    suspend fun syncSportFavorite(
        isFavorite: Boolean,
        sportId: String
    ): Result<Unit>

    fun clearFavorites()

    // Updates / writes
    suspend fun saveCountryFavorite(
        isFavorite: Boolean,
        countryId: String
    ): Result<Unit>

    suspend fun saveSportFavorite(isFavorite: Boolean, sportId: String): Result<Unit>

    // Sync + reload
    suspend fun updateAllFavorites(withNotification: Boolean): Result<Unit>
    fun reloadFavorites()
}
