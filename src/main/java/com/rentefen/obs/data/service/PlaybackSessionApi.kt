/*
 * Declares one GET on playback-sessions whose Kotlin parameter names differ from the query keys
 * they are sent under.
 */
package com.rentefen.obs.data.service

import com.rentefen.obs.data.gateway.model.response.PlaybackSessionResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Describes the retrofit service for fetching playback sessions
 *
 */
interface PlaybackSessionApi {

    @GET("playback-sessions")
    suspend fun getPlaybackSession(@Query("type") type: String?,
                                   @Query("stream") streamUrl : String? = null,
                                   @Query("alias") metaData : String? = null,
                                   @Query("start") offset : Long? = null,
                                   @Query("end") length : Long? = null,
                                   @Query("path") sportsDataDomainId : String?,
                                   @Query("tt") webPageUrl : String?,
                                   @Query("location") cdnNodeGuid : String?
    ) : PlaybackSessionResponse
}
