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
     * These take the typed CountryId and SportId, like the observers return.
     */
    fun isCountryFavorite(countryId: CountryId): Boolean
    fun isSportFavorite(sportId: SportId): Boolean

    /**
     * sync comes before the id here and in the remove methods below.
     */
    suspend fun addFavoriteCountryById(
        sync: Boolean,
        countryId: CountryId
    ): Result<Unit>

    suspend fun addFavoriteSportById(
        sync: Boolean,
        sportId: SportId
    ): Result<Unit>

    fun loadAllFavorites()

    // Updates / writes
    suspend fun removeFavoriteCountryById(
        sync: Boolean,
        countryId: CountryId
    ): Result<Unit>

    suspend fun removeFavoriteSportById(sync: Boolean, sportId: SportId): Result<Unit>

    // Sync + reload
    suspend fun updateForNewUserStatus(sync: Boolean): Result<Unit>
    fun reloadFavorites()
}
