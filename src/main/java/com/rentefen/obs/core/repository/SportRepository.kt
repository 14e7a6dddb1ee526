package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.filters.SportsFilter
import com.rentefen.obs.core.model.search.SearchFilter
import kotlinx.coroutines.flow.Flow

interface SportRepository {
    // Reader APIs
    fun observeSports(): LiveData<List<Sport>>
    /**
     * Fetches the statistics of all sports; the first value is Loading.
     */
    fun refreshSportsStatistics(): LiveData<Result<List<Sport>>>
    fun getSportById(id: SportId): LiveData<Result<Sport>>
    fun observeLoading(): Flow<Boolean>

    /**
     * Null until the sports are loaded, while observeSports always holds a list.
     */
    fun getSports(): List<Sport>?
    fun getCachedSportById(id: SportId): Sport?
    fun getNextSearchedSportsPage(searchFilter: SearchFilter): LiveData<Result<List<Sport>>>

    // Suspended fetch / load
    suspend fun loadAllSports(): Result<List<Sport>>
    suspend fun fetchSports(): Result<List<Sport>>
    suspend fun fetchAllSports(): Result<List<Sport>>
    suspend fun loadSports(sportsFilter: SportsFilter): Result<List<Sport>>

    fun clearSports()

}
