// Stand-in for the OpenID sign-in service (a plain one, no login page): discovery document,
// authorisation (signs in the user named by login_hint, else "local-user", and redirects to the
// client's registered redirect URI with a one-time code), and the token endpoint (code with its
// PKCE verifier, or a refresh token, exchanged for signed access and ID tokens).
package com.rentefen.obs.stubserver

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class OpenIdStandIn(
    private val base: HttpUrl,
    private val tokens: Tokens,
    /** Client id to its redirect URI. */
    private val clients: Map<String, String>,
) {
    private class Grant(val clientId: String, val redirectUri: String, val user: String, val scope: String,
                        val nonce: String?, val challenge: String?, val challengeMethod: String?)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()

    fun dispatch(request: RecordedRequest, path: String): MockResponse = when (path) {
        ".well-known/openid-configuration" -> json(200, discovery())
        "authorize" -> authorize(request.requestUrl!!)
        "oauth/token" -> token(form(request.body.readUtf8()))
        else -> json(404, JSONObject().put("error", "not_found"))
    }

    private fun discovery() = JSONObject()
        .put("issuer", base.toString())
        .put("authorization_endpoint", base.resolve("authorize").toString())
        .put("token_endpoint", base.resolve("oauth/token").toString())
        .put("jwks_uri", base.resolve(".well-known/jwks.json").toString())
        .put("response_types_supported", JSONArray(listOf("code")))
        .put("subject_types_supported", JSONArray(listOf("public")))
        .put("id_token_signing_alg_values_supported", JSONArray(listOf("HS256")))
        .put("code_challenge_methods_supported", JSONArray(listOf("S256", "plain")))

    private fun authorize(url: HttpUrl): MockResponse {
        val clientId = url.queryParameter("client_id")
        val redirectUri = url.queryParameter("redirect_uri")
        if (clientId == null || clients[clientId] != redirectUri) {
            return json(400, JSONObject().put("error", "invalid_client"))
        }
        val answer = StringBuilder(redirectUri!!).append(if ('?' in redirectUri) '&' else '?')
        if (url.queryParameter("response_type") != "code") {
            answer.append("error=unsupported_response_type")
        } else {
            val code = tokens.random()
            codes[code] = Grant(
                clientId, redirectUri, url.queryParameter("login_hint") ?: "local-user",
                url.queryParameter("scope").orEmpty(), url.queryParameter("nonce"),
                url.queryParameter("code_challenge"), url.queryParameter("code_challenge_method"),
            )
            answer.append("code=").append(code)
        }
        url.queryParameter("state")?.let { answer.append("&state=").append(URLEncoder.encode(it, "UTF-8")) }
        return MockResponse().setResponseCode(302).setHeader("Location", answer.toString())
    }

    private fun token(form: Map<String, String>): MockResponse {
        // When grant_type is missing, the else branch answers unsupported_grant_type, while OAuth
        // 2.0 answers a request that lacks a required parameter with invalid_request.
        val grant = when (form["grant_type"]) {
            "authorization_code" -> codes.remove(form["code"].orEmpty())?.takeIf {
                it.clientId == form["client_id"] && it.redirectUri == form["redirect_uri"] &&
                    verifies(it, form["code_verifier"])
            }
            "refresh_token" -> refreshTokens[form["refresh_token"].orEmpty()]?.takeIf { it.clientId == form["client_id"] }
            else -> return json(400, JSONObject().put("error", "unsupported_grant_type"))
        } ?: return json(400, JSONObject().put("error", "invalid_grant"))

        val refreshToken = form["refresh_token"] ?: tokens.random().also { refreshTokens[it] = grant }
        val userClaims = mapOf("sub" to grant.user, "aud" to grant.clientId, "name" to grant.user)
        // An id_token comes back whatever the granted scope holds, while an OpenID provider
        // returns one only when the scope includes openid.
        return json(200, JSONObject()
            .put("access_token", tokens.issue(userClaims + ("scope" to grant.scope), LIFETIME_SECS))
            .put("token_type", "Bearer")
            .put("expires_in", LIFETIME_SECS)
            .put("refresh_token", refreshToken)
            .put("scope", grant.scope)
            .put("id_token", tokens.issue(grant.nonce?.let { userClaims + ("nonce" to it) } ?: userClaims, LIFETIME_SECS)))
    }

    /** PKCE: the verifier must give the challenge sent with the authorisation, if one was sent. */
    private fun verifies(grant: Grant, verifier: String?): Boolean = when {
        grant.challenge == null -> true
        verifier == null -> false
        grant.challengeMethod == "S256" ->
            Tokens.encode(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) == grant.challenge
        else -> verifier == grant.challenge
    }

    /** The subject of a user access token sent as "Authorization: Bearer …", when valid. */
    fun user(request: RecordedRequest): String? =
        tokens.check(request.getHeader("Authorization")?.removePrefix("Bearer "))?.optString("sub")?.takeIf { it.isNotEmpty() }

    private fun form(body: String): Map<String, String> =
        "http://form/?$body".toHttpUrl().let { url -> url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() } }

    companion object {
        const val LIFETIME_SECS = 3600L

        fun json(code: Int, body: Any): MockResponse = MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json").setBody(body.toString())
    }
}
