package com.rentefen.obs.data.service.mock

import com.rentefen.obs.data.gateway.model.response.PlaybackSessionResponse
import com.rentefen.obs.data.service.PlaybackSessionApi
import java.net.URI

/**
 * Implements PlaybackSessionApi; every parameter of getPlaybackSession is nullable. The sample
 * streams need no playback session, so the url to play is the stream's own address; a sample
 * stream's address is a path on the playback service's host ([baseUrl]).
 */
class MockPlaybackService(private val baseUrl: String) : PlaybackSessionApi {

    override suspend fun getPlaybackSession(
        assetId: String?,
        channelId: String?,
        userId: String?,
        startTime: Long?,
        endTime: Long?,
        deviceId: String?,
        appVersion: String?,
        locale: String?
    ): PlaybackSessionResponse {
        // The second argument is the stream's address (streamUrl in PlaybackSessionApi)
        return PlaybackSessionResponse(channelId?.let { if (it.startsWith("/")) URI(baseUrl).resolve(it).toString() else it })
    }

}
