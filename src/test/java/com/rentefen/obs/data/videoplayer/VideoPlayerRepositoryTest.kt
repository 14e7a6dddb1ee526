/*
 * Drives the video-player repository against an in-process content server whose answer the test
 * swaps between calls. It checks the playback-session request the repository sends, the URL it
 * returns, and how error answers become domain errors. The repository is built from the real games
 * gateway, caches, SSE helper and error parser. All coroutines run on Unconfined, so each call
 * completes before the next assertion.
 */
package com.rentefen.obs.data.videoplayer

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.StreamType
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.cache.InMemoryDataCache
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.EventSourceClientImpl
import com.rentefen.obs.data.gateway.ContentServer
import com.rentefen.obs.data.gateway.Reply
import com.rentefen.obs.data.gateway.games.GamesGatewayImpl
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateJsonSerializer
import com.rentefen.obs.data.gateway.util.HttpExceptionErrorParser
import com.rentefen.obs.data.gateway.util.MoshiErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Playing a stream (job 31) asks the playback-session service for its manifest URL; a geo-blocked
 * answer reaches the player as its own domain error, read from the JSON:API error body.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerRepositoryTest {

    /**
     * Mutable, so each step can set the server's next answer before calling the repository.
     */
    private var reply = Reply("")
    /**
     * The lambda reads reply on every request, so changing the field changes what the next call
     * receives.
     */
    private val server = ContentServer { reply }
    /**
     * Unconfined starts coroutines at once on the calling thread.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Offers no token and reports it expired; refreshing and clearing do nothing.
     */
    private val noToken = object : AuthTokenManager {
        override fun refreshToken() = Unit
        override fun clearToken() = Unit
        override fun getToken(): String? = null
        override fun isTokenExpired() = true
    }
    private val noDiagnostics = object : DiagnosticsLogger {
        override fun logEvent(name: String, params: Map<String, String>) = Unit
        override fun logException(e: Throwable) = Unit
    }
    /**
     * Both APIs come from the same server, so every request the repository makes is recorded in
     * server.requests. The interceptor passes each request through unchanged.
     */
    private val repository = VideoPlayerRepositoryImpl(
        GamesGatewayImpl(server.api(), server.api(), server.moshi, FilterPredicateJsonSerializer(server.moshi), InMemoryDataCache()),
        InMemoryDataCache(),
        VideoPlayerSSEHelper(
            EventSourceClientImpl(Interceptor { it.proceed(it.request()) }, "http://localhost/", noToken, server.moshi, scope, EventSource.StartMode.ON_REQUEST),
            scope,
        ),
        HttpExceptionErrorParser(MoshiErrorParser(server.moshi)),
        false,
        VideoStatus.LIVE,
        noDiagnostics,
        Dispatchers.Unconfined,
    )

    @Test
    fun streamUrlComesFromThePlaybackSessionAndGeoBlockingIsItsOwnError() = runBlocking {
        // Each field becomes a query parameter of the request below: stream "live-1" becomes
        // stream=live-1, startSecs 100 becomes start=100, and location "eu" becomes location=eu.
        val stream = VideoStream("st1", StreamType.STREAM, stream = "live-1", startSecs = 100, location = "eu")
        reply = Reply("""{"data": {"type": "PlaybackSession", "id": "ps1", "attributes": {"url": "https://cdn/live.m3u8"}}}""")

        // The repository returns the url attribute of the PlaybackSession.
        assertEquals(Result.Success("https://cdn/live.m3u8"), repository.fetchStreamUrl(stream))
        // single also asserts that exactly one request was made.
        val url = server.requests.single().url
        assertEquals("/api/playback-sessions", url.encodedPath)
        // The stream type is sent as "stream".
        assertEquals(listOf("stream", "live-1", "100", "eu"), listOf("type", "stream", "start", "location").map { url.queryParameter(it) })

        // A 403 whose JSON:API error carries code geoRestricted maps to Geoblocked rather than to
        // a generic error.
        reply = Reply("""{"errors": [{"status": "403", "code": "geoRestricted"}]}""", 403)
        assertTrue((repository.fetchStreamUrl(stream) as Result.Error).error is DomainError.Geoblocked)
        // Without a JSON:API body the status code decides.
        reply = Reply("Forbidden", 403, "text/plain")
        // The same 403 status with a plain-text body maps to Unauthorized.
        assertTrue((repository.fetchStreamUrl(stream) as Result.Error).error is DomainError.Unauthorized)
    }
}
