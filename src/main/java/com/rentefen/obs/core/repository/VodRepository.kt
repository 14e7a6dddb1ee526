/*
 * Declares VOD access: a Flow of sessions whose list may be null, LiveData search pages, filter
 * setters that take nullable filters and return nothing, and suspending loads that return Result.
 */
package com.rentefen.obs.core.repository

import androidx.lifecycle.LiveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.filters.VODFilter
import kotlinx.coroutines.flow.Flow
import java.io.IOException

interface VodRepository {
    // Observers
    fun observeVodSessions(): Flow<List<VideoSession>?>
    fun observeSearchVods(searchFilter: SearchFilter): LiveData<List<VOD>>
    fun getNextSearchedVODsPage(searchFilter: SearchFilter): LiveData<Result<List<VOD>>>

    // Filtering & Loading
    fun applyVodFilter(filter: VODFilter?)
    /**
     * Null is accepted here, as it is with applyVodFilter.
     */
    fun applyVodSearch(filter: SearchFilter?)
    suspend fun loadVODs(filter: VODFilter): Result<List<VOD>>
    suspend fun getVodById(id: String): Result<VOD>

    // Network / Updates
    @Throws(IOException::class)
    suspend fun updateVodStatus(
        vodId: String,
        vodStatus: String?
    )
    /**
     * Takes no id, while isVideoAvailable in VideoRepository checks one video by its id.
     */
    fun isVodAvailable(): Boolean
    suspend fun loadAllLiveSesions(): Result<Unit>

    // Cleanup
    fun clearVods()
}
