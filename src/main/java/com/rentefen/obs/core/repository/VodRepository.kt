package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.filters.VODFilter
import kotlinx.coroutines.flow.Flow
import java.io.IOException

/**
 * updateVodStatus declares IOException, so Java callers must handle it; Kotlin does not force
 * this.
 */
interface VodRepository {
    // Observers
    fun observeVodSessions(): Flow<List<VideoSession?>?>
    fun observeSearchVods(filter: SearchFilter?): LiveData<List<VOD>?>
    fun observeVodSearchResults(filter: SearchFilter?): LiveData<Result<List<VOD>?>?>

    // Filtering & Loading
    fun applyVodFilter(filter: VODFilter?)
    fun applyVodSearch(filter: SearchFilter?)
    /**
     * Both the Result and its list may be null.
     */
    suspend fun fetchVods(filter: VODFilter?): Result<List<VOD>?>?
    suspend fun fetchVod(vodId: String): Result<VOD>

    // Network / Updates
    @Throws(IOException::class)
    suspend fun updateVodStatus(
        vodId: String,
        vodStatus: String
    )
    fun isVodAvailable(): Boolean
    /**
     * Result<Unit?> allows a null success value, which carries no data.
     */
    suspend fun refreshVods(): Result<Unit?>

    // Cleanup
    fun clearVods()
}
