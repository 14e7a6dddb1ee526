/*
 * Drives PhotosRepositoryImpl through a real GamesGatewayImpl and ContentServer whose answer
 * depends only on the page[offset] query value, so each test can script every page. Diagnostics
 * records event names and exceptions to check what gets reported. Dispatchers.Unconfined starts
 * the repository's work on the calling thread. The first test pages through five photos two at a
 * time, and the second loops over HTTP statuses and one network failure.
 */
package com.rentefen.obs.data.photogallery

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.cache.InMemoryDataCache
import com.rentefen.obs.data.gateway.ContentServer
import com.rentefen.obs.data.gateway.Reply
import com.rentefen.obs.data.gateway.games.GamesGatewayImpl
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateJsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.UnknownHostException

/**
 * The photo gallery (job 22) loads every page of a filter through PhotosRepositoryImpl: pages are
 * asked for by offset until the total count is reached, and failures become domain errors.
 */
@RunWith(RobolectricTestRunner::class)
class PhotosRepositoryTest {

    private class Diagnostics : DiagnosticsLogger {
        val events = mutableListOf<String>()
        val exceptions = mutableListOf<Throwable>()
        override fun logEvent(name: String, params: Map<String, String>) { events += name }
        override fun logException(e: Throwable) { exceptions += e }
    }

    /**
     * Each test replaces this before loading.
     */
    private var reply: (offset: Int) -> Reply = { Reply("") }
    /**
     * !! and toInt require every request to carry a numeric page[offset]; a request without one
     * throws inside the interceptor.
     */
    private val server = ContentServer { reply(it.url.queryParameter("page[offset]")!!.toInt()) }
    private val diagnostics = Diagnostics()
    private val repository = PhotosRepositoryImpl(
        GamesGatewayImpl(server.api(), server.api(), server.moshi, FilterPredicateJsonSerializer(server.moshi), InMemoryDataCache()),
        diagnostics,
        Dispatchers.Unconfined,
    )

    @Before
    fun koin() = ContentServer.startKoinForQueries()

    @After
    fun stopKoin() = ContentServer.stopKoinForQueries()

    /**
     * The number becomes both the id suffix and the last digit of the publishedAt day, so ids 1 to
     * 5 get distinct publish times.
     */
    private fun photo(id: Int) =
        """{"type": "Photo", "id": "ph$id", "attributes": {"publishedAt": "2024-07-2${id}T09:00:00Z"}}"""

    @Test
    fun everyPageIsLoadedByOffsetUntilTheTotalCount() = runBlocking {
        // Worked example with count 5 and limit 2: offset 0 serves ph1 and ph2, offset 2 serves
        // ph3 and ph4, and offset 4 serves only ph5 because minOf caps the range at 5.
        reply = { offset ->
            val ids = (offset + 1..minOf(offset + 2, 5)).joinToString(",") { photo(it) }
            Reply("""{"data": [$ids], "meta": {"pagination": {"count": 5}}}""")
        }

        // maxCount 2 becomes the page size sent as page[limit].
        val result = repository.loadPhotos(PhotosFilter(maxCount = 2))

        // No request follows offset 4, since all 5 counted photos have arrived by then.
        assertEquals(listOf("0", "2", "4"), server.requests.map { it.url.queryParameter("page[offset]") })
        assertEquals(listOf("2", "2", "2"), server.requests.map { it.url.queryParameter("page[limit]") })
        assertEquals((1..5).map { "ph$it" }, (result as Result.Success).data.map { it.id.value })
        // getPhotoById finds a photo from the last load, so the loaded pages are kept in the
        // repository.
        assertEquals("ph4", repository.getPhotoById("ph4")?.id?.value)
    }

    @Test
    fun failuresBecomeDomainErrorsAndHttpOnesAreReported() = runBlocking {
        // Each call swaps the reply and returns the error. A null answer makes the server throw
        // UnknownHostException, as a failed host lookup would.
        fun load(answer: Reply?) = runBlocking {
            reply = { answer ?: throw UnknownHostException("offline") }
            (repository.loadPhotos(PhotosFilter()) as Result.Error).error
        }

        // Plain JSON bodies with no errors array, so the status code alone picks the error.
        assertTrue(load(Reply("{}", 404, "application/json")) is DomainError.NotFound)
        assertTrue(load(Reply("{}", 503, "application/json")) is DomainError.Server)
        // === checks for the one UserLoggedOut object, unlike the is checks on the other error
        // classes.
        assertTrue(load(Reply("{}", 428, "application/json")) === DomainError.UserLoggedOut)
        assertTrue(load(Reply("{}", 403, "application/json")) is DomainError.Unauthorized)
        // No network: a Network error, not reported anywhere.
        assertTrue(load(null) is DomainError.Network)
        // One API Access event for each of the four HTTP failures, all on the /photos path.
        assertEquals(List(4) { "API Access: /photos" }, diagnostics.events)
        assertTrue(diagnostics.exceptions.isEmpty())
    }
}
