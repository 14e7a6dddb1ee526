/*
 * Declares video session access through synchronous lookups and suspending fetches wrapped in
 * Result. Status updates return nothing, and two Flow properties carry marker and session updates.
 */
package com.rentefen.obs.core.repository

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.model.video.VideoTimelineMarker
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import kotlinx.coroutines.flow.Flow

interface VideoRepository {

    fun getVideoSessionById(id: VideoSessionId): VideoSession?
    fun isVideoAvailable(videoId: String): Boolean

    suspend fun updateVideoStatus(videoId: String, videoStatus: String?)

    /**
     * Returns a single VideoSession in Result, although it takes both a filter and a list of
     * country ids.
     */
    suspend fun fetchVideoSessions(filter: VideoSessionFilter, countryIds: List<CountryId>): Result<VideoSession>

    // Event Units
    suspend fun fetchEventUnit(id: String): Result<EventUnit>


    val markerUpdates: Flow<VideoTimelineMarker>
    val sessionUpdates: Flow<VideoSession>

    suspend fun fetchStreamUrl(videoStream: VideoStream): Result<String>
    /**
     * The session id is a nullable String here, unlike the typed VideoSessionId that
     * getVideoSessionById takes.
     */
    suspend fun refreshVideoSession(videoSessionId: String?)

    fun clearVideoSessions()
}
