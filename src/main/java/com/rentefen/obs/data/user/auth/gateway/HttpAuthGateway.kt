package com.rentefen.obs.data.user.auth.gateway

import com.rentefen.obs.data.service.UserAuthParams
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceDiscovery
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.internal.UriUtil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Uses the given [okHttpClient] to execute all needed network calls
 */
class HttpAuthGateway(
    private val okHttpClient: OkHttpClient
) : AuthGateway {

    override fun performTokenRequest(tokenRequest: TokenRequest): TokenResponse {
        // Build the request
        val formBody = FormBody.Builder()
        // client_id is sent in the form body, after the request's own parameters.
        tokenRequest.requestParameters.forEach { formBody.add(it.key, it.value) }
        val body = formBody.add("client_id", tokenRequest.clientId).build()
        val request = Request.Builder()
            .url(tokenRequest.configuration.tokenEndpoint.toString())
            .post(body)
            .build()

        // Execute the request
        val json = executeRequest(request)

        // Parse the response
        if (!json.has("error")) {
            return try {
                TokenResponse.Builder(tokenRequest).fromResponseJson(json).build()
            } catch (jsonException: JSONException) {
                throw AuthorizationException.fromTemplate(
                    AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR,
                    jsonException
                )
            }
        } else {
            return try {
                val error = json.getString("error")
                // The throw sits inside try so a missing or non-string "error" (JSONException from
                // getString) becomes a deserialization error. AuthorizationException is not a
                // JSONException and passes through.
                throw AuthorizationException.fromOAuthTemplate(
                    AuthorizationException.TokenRequestErrors.byString(error),
                    error,
                    json.optString("error_description"),
                    UriUtil.parseUriIfAvailable(json.optString("error_uri"))
                )
            } catch (jsonException: JSONException) {
                throw AuthorizationException.fromTemplate(
                    AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR,
                    jsonException
                )
            }
        }
    }

    override fun fetchDiscovery(userAuthParams: UserAuthParams): AuthorizationServiceConfiguration {
        // Build request
        val request = Request.Builder()
            .url(userAuthParams.discoveryEndpoint.toString())
            .get()
            .build()

        // Execute request
        val json = executeRequest(request)

        // Parse response
        try {
            // AuthorizationServiceDiscovery throws MissingArgumentException when required fields
            // are absent. That is reported as INVALID_DISCOVERY_DOCUMENT.
            return AuthorizationServiceConfiguration(AuthorizationServiceDiscovery(json))
        } catch (jsonException: AuthorizationServiceDiscovery.MissingArgumentException) {
            throw AuthorizationException.fromTemplate(
                AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT,
                jsonException
            )
        }
    }

    /**
     * Executes the passed in [request] and returns a [JSONObject] of the response body.
     * Will throw AuthorizationException when:
     * - Network errors happen
     * - The HTTP response is not successful
     * - The HTTP response body cannot be parsed as a JSON string
     */
    private fun executeRequest(request: Request): JSONObject {
        // Catch all network based errors
        try {
            // Execute the request
            val response = okHttpClient.newCall(request).execute()
            // use closes the response on every path, including the throws below.
            response.use {
                val body = response.body

                // Validate the result
                if (body == null || !response.isSuccessful && response.code != 400) {
                    // A missing body or a non-2xx status other than 400 (the status of an OAuth
                    // error, whose body is parsed below) becomes INVALID_REQUEST with no cause.
                    // This exception is neither IOException nor JSONException, so it reaches the
                    // caller unchanged.
                    throw AuthorizationException.fromTemplate(
                        AuthorizationException.TokenRequestErrors.INVALID_REQUEST,
                        null
                    )
                }

                // Parse the body and return it
                return JSONObject(body.string())
            }
        } catch (e: IOException) {
            throw AuthorizationException.fromTemplate(
                AuthorizationException.GeneralErrors.NETWORK_ERROR,
                e
            )
        } catch (jsonException: JSONException) {
            throw AuthorizationException.fromTemplate(
                AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR,
                jsonException
            )
        }
    }
}
