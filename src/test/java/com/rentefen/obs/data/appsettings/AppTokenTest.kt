/*
 * Tests AuthTokenManagerImpl over the real token gateway and SharedPreferences storage. A
 * ContentServer answers every request with the current token and status code, so changing those
 * two fields between calls steers what the next refresh receives. A second manager built over the
 * same storage shows what a later start would read.
 */
package com.rentefen.obs.data.appsettings

import android.content.Context
import com.rentefen.obs.core.model.authentication.AppAuthenticationParams
import com.rentefen.obs.data.appsettings.auth.AuthTokenManagerImpl
import com.rentefen.obs.data.appsettings.auth.gateway.AppTokenGatewayImpl
import com.rentefen.obs.data.appsettings.auth.storage.SharedPrefsAppTokenStorage
import com.rentefen.obs.data.gateway.ContentServer
import com.rentefen.obs.data.gateway.Reply
import net.openid.appauth.AuthorizationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64

/**
 * Every request carries the app token (job 1): it is fetched with the app's key and secret, kept
 * across starts, and counts as expired when missing or past its "exp".
 */
@RunWith(RobolectricTestRunner::class)
class AppTokenTest {

    /**
     * Builds an unsigned token whose payload holds only sub and exp. Each part is
     * base64url-encoded without padding, and exp is in seconds since the epoch.
     */
    private fun jwt(expiresAtSeconds: Long): String {
        fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        return part("""{"alg":"none"}""") + "." + part("""{"sub":"app","exp":$expiresAtSeconds}""") + ".sig"
    }

    /**
     * Mutable, so each step of the test can change what the server replies next.
     */
    private var token = ""
    private var code = 200
    private val server = ContentServer { Reply(token, code, "text/plain") }
    private val storage = SharedPrefsAppTokenStorage(
        RuntimeEnvironment.getApplication().getSharedPreferences("app-token", Context.MODE_PRIVATE)
    )

    /**
     * Returns a new manager on each call, but all of them share the one storage.
     */
    private fun manager() = AuthTokenManagerImpl(AppTokenGatewayImpl(AppAuthenticationParams("key-1", "secret-1"), server.api()), storage)

    @Test
    fun tokenIsFetchedKeptAndExpiresAtItsExp() {
        val manager = manager()
        assertNull(manager.getToken())
        assertTrue(manager.isTokenExpired())

        // Expires an hour from now, so it must not count as expired.
        token = jwt(System.currentTimeMillis() / 1000 + 3600)
        manager.refreshToken()
        // The key and secret travel as query parameters on the token path.
        val url = server.requests.single().url
        assertEquals(listOf("/api/identity/app/token", "key-1", "secret-1"),
            listOf(url.encodedPath, url.queryParameter("api_key"), url.queryParameter("api_secret")))
        assertEquals(token, manager.getToken())
        assertFalse(manager.isTokenExpired())
        // Kept across starts.
        assertEquals(token, manager().getToken())

        // Already a minute past its exp. The refresh still stores it, and the manager then reports
        // it expired.
        token = jwt(System.currentTimeMillis() / 1000 - 60)
        manager.refreshToken()
        assertTrue(manager.isTokenExpired())

        // A refused fetch throws and keeps what was stored.
        code = 401
        assertThrows(AuthorizationException::class.java) { manager.refreshToken() }
        assertEquals(token, manager().getToken())
        // Clearing removes the stored token, so even a newly built manager reads as expired.
        manager.clearToken()
        assertTrue(manager().isTokenExpired())
    }
}
