package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.medalstable.filters.SportsFilter
import com.rentefen.obs.core.model.search.SearchFilter
import kotlinx.coroutines.flow.Flow

interface SportRepository {
    // Reader APIs
    fun observeSports(): LiveData<List<Sport>?>
    /**
     * Both the LiveData value and the Result may be null, so observers must check each level.
     */
    fun observeSportsResult(): LiveData<Result<List<Sport>?>?>
    fun observeSportResult(id: String): LiveData<Result<Sport?>>
    fun observeLoading(): Flow<Boolean>

    /**
     * Returns a non-null list, unlike observeSports, whose value can be null.
     */
    fun getSports(): List<Sport>
    fun getSportById(id: String): Sport?
    fun observeSearchSports(filter: SearchFilter?): LiveData<Result<List<Sport>?>>

    // Suspended fetch / load
    suspend fun loadSports(): Result<List<Sport>?>
    suspend fun fetchSports(): Result<List<Sport>?>
    suspend fun refreshSports(): Result<List<Sport>?>
    suspend fun fetchFilteredSports(filter: SportsFilter?): Result<List<Sport>?>

    fun clearSports()

}
