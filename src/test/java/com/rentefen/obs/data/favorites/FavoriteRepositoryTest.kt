/*
 * Checks the favourites repository against real SharedPreferences storage under Robolectric and an
 * in-process ContentServer that answers the identity gateway. Every repository comes from
 * repository(), so several instances in one test share one preferences file and one server, and
 * the server's requests list records every call. The first test works only locally and expects no
 * traffic at all. The second follows one synced favourite from its POST to its DELETE, then a
 * user-status refresh that replaces the local lists with the server's GET reply.
 */
package com.rentefen.obs.data.favorites

import android.content.Context
import android.os.Looper
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.favorites.storage.SharedPreferencesFavoriteStorage
import com.rentefen.obs.data.gateway.ContentServer
import com.rentefen.obs.data.gateway.Reply
import com.rentefen.obs.data.gateway.identity.IdentityGatewayImpl
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Favourite sports and countries (jobs 6, 14, 16) are kept on the device and, for a logged-in
 * user, on the identity service, whose favourite ids the local copy keeps for removal.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteRepositoryTest {

    /**
     * Preferences named "favorites" in the Robolectric application, which is created fresh for
     * each test, so each test starts empty and later repositories in the same test read what
     * earlier ones wrote.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("favorites", Context.MODE_PRIVATE)
    /**
     * Answers by method only, whatever the path. POST returns the created country favourite with
     * id fav-9. GET returns a list holding one sport favourite, d7. Anything else, here the
     * DELETE, gets an empty 204.
     */
    private val server = ContentServer { request ->
        when (request.method) {
            "POST" -> Reply("""{"data": {"type": "UserFavouriteView", "id": "fav-9",
                "attributes": {"favourite": "o2", "favouriteType": "country"}}}""")
            "GET" -> Reply("""{"data": [{"type": "UserFavouriteView", "id": "fav-1",
                "attributes": {"favourite": "d7", "favouriteType": "sport"}}]}""")
            else -> Reply("", 204)
        }
    }
    /**
     * Discards every event and exception, so neither test depends on diagnostics.
     */
    private val noDiagnostics = object : DiagnosticsLogger {
        override fun logEvent(name: String, params: Map<String, String>) = Unit
        override fun logException(e: Throwable) = Unit
    }

    /**
     * Each call wires a new repository to the shared preferences and server fields; the identity
     * gateway is the Retrofit interface created from that server.
     */
    private fun repository() =
        FavoriteRepositoryImpl(SharedPreferencesFavoriteStorage(preferences), IdentityGatewayImpl(server.api()), noDiagnostics)

    @Test
    fun favouritesAreStoredOnTheDeviceWithoutSync() = runBlocking {
        // With the sync flag false the calls touch storage only; d1 is added and then removed, so
        // only d2 should survive.
        repository().apply {
            addFavoriteCountryById(false, CountryId("o1"))
            addFavoriteSportById(false, SportId("d1"))
            addFavoriteSportById(false, SportId("d2"))
            removeFavoriteSportById(false, SportId("d1"))
        }

        // Another instance over the same storage, as after a restart.
        val again = repository()
        assertEquals(listOf(CountryId("o1")), again.getCountryIds())
        assertEquals(listOf(SportId("d2")), again.getSportIds())
        // No request at all shows that a false flag keeps add and remove away from the identity
        // service.
        assertEquals(emptyList<Any>(), server.requests)
    }

    @Test
    fun syncedFavouritesUseTheServiceAndItsIds() = runBlocking {
        val repository = repository()

        // With sync on, adding posts a JSON:API document, and the reply's id fav-9 is what the
        // repository must remember for later removal.
        repository.addFavoriteCountryById(true, CountryId("o2"))
        // single() also fails unless the add made exactly one request.
        val post = server.requests.single()
        assertEquals("/api/me/favourites", post.url.encodedPath)
        // The sent resource carries no id, only its type and the favourite and favouriteType
        // attributes.
        assertEquals(
            """{"data":{"type":"UserFavouriteView","attributes":{"favourite":"o2","favouriteType":"country"}}}""",
            Buffer().also { post.body!!.writeTo(it) }.readUtf8()
        )
        assertEquals(listOf(CountryId("o2")), repository.getCountryIds())

        // Removal sends the id the service gave the favourite.
        repository.removeFavoriteCountryById(true, CountryId("o2"))
        // The path ends in the service id fav-9, not the country id o2, so the local copy must
        // have kept the id from the POST reply.
        assertEquals("DELETE /api/me/favourites/fav-9", server.requests.last().run { "$method ${url.encodedPath}" })
        assertEquals(emptyList<CountryId>(), repository.getCountryIds())

        // A new user status replaces the local favourites by the service's list, and tells its observers.
        repository.addFavoriteCountryById(false, CountryId("o3"))
        repository.updateForNewUserStatus(true)
        assertEquals(emptyList<CountryId>(), repository.getCountryIds())
        assertEquals(listOf(SportId("d7")), repository.getSportIds())
        // The observable value is current only after the main looper has run what was queued on
        // it, so idling comes before reading value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(SportId("d7")), repository.observeSportIds().value)
    }
}
