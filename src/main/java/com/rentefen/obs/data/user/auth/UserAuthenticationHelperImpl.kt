/*
 * Drives an OpenID authorization-code login with AppAuth types. getLoginUri makes sure an
 * AuthState is stored, fetching discovery configuration through the gateway if none is stored, and
 * returns the URI of a cached or newly built AuthorizationRequest. saveLoginUri then takes the
 * redirect URI, records the response and obtains tokens by refresh or code exchange.
 * authServiceConfiguration is shared state that ensureAuthState fills and that buildAuthRequest
 * and requestAccessToken force-unwrap, so ensureAuthState must run first. The stored request must
 * survive between the two calls, because its state and code verifier are checked and sent during
 * the exchange.
 */
package com.rentefen.obs.data.user.auth

import android.net.Uri
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.service.UserAuthParams
import com.rentefen.obs.data.user.auth.gateway.AuthGateway
import com.rentefen.obs.data.user.auth.storage.AuthStorage
import com.rentefen.obs.data.util.jwt.JwtClaim
import com.rentefen.obs.data.util.jwt.JwtClaimReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest

/**
 * Keeps authentication state in storage; loggedInState mirrors only the most recent
 * isAuthenticated or clearSession result.
 */
internal class UserAuthenticationHelperImpl(
  private val userAuthParams: UserAuthParams,
  private val userAuthGateway: AuthGateway,
  private val userAuthStorage: AuthStorage,
  private val jwtHelper: JwtClaimReader,
  private val diagnosticsLogger: DiagnosticsLogger,
) : UserAuthenticationHelper {

  private var authServiceConfiguration: AuthorizationServiceConfiguration? = null
  /**
   * Observers see false once isAuthenticated finds no authorized state or a session is cleared.
   */
  private val loggedInState = MutableStateFlow(false)
  private val loggedInFlow: StateFlow<Boolean> = loggedInState

  /**
   * Calls isAuthenticated, which also updates loggedInState. Returns an empty string when not
   * authenticated, when no state or token is stored, or when the SUB claim is missing. Otherwise
   * it returns the SUB claim read from the stored access token.
   */
  override fun getAccessToken(): String {
    if (!isAuthenticated()) {
      return ""
    }
    return userAuthStorage.readAuthState()?.accessToken
      ?.let { jwtHelper.extractClaim(JwtClaim.SUB, it).orEmpty() }.orEmpty()
  }

  /**
   * An error redirect wipes stored auth but leaves loggedInState unchanged. Otherwise the response
   * is recorded first, so refreshSession sees the new authorization code.
   * applyAuthorizationResponse throws IllegalStateException if no request was saved.
   */
  override suspend fun saveLoginUri(uri: Uri) {
    if (uri.isErrorUri()) {
      userAuthStorage.clearAuth()
    } else {
      applyAuthorizationResponse(uri)
      // The gateway token call returns its response directly, so it runs on Dispatchers.Default
      // instead of the caller's context.
      withContext(Dispatchers.Default) {
        // Refresh the access token
        refreshSession()
      }
    }
  }

  override fun isTokenValid(): Boolean {
    return userAuthStorage.readAuthState()?.needsTokenRefresh ?: false
  }

  /**
   * Both branches publish their result to loggedInState, so every caller, getAccessToken included,
   * updates observers.
   */
  override fun isAuthenticated(): Boolean {
    val authState = userAuthStorage.readAuthState()

    return when {
      authState != null -> {
        authState.isAuthorized.also {
          loggedInState.value = it
        }
      }

      else -> {
        loggedInState.value = false

        false
      }
    }
  }

  override fun getRefreshToken(): String? {
    return userAuthStorage.readAuthState()?.accessToken
  }

  /**
   * Audience and connection are added only when non-empty; approval prompt and platform are always
   * set. The !! throws NullPointerException unless ensureAuthState has already set
   * authServiceConfiguration.
   */
  private fun buildAuthRequest(): AuthorizationRequest {
    val requestParams: MutableMap<String, String> = mutableMapOf()
    val audience = userAuthParams.rhbAudience.orEmpty()
    if (audience.isNotEmpty()) {
      requestParams[AuthParam.AUDIENCE.queryParam] = audience
    }
    val connection = userAuthParams.rhbConnection.orEmpty()
    if (connection.isNotEmpty()) {
      requestParams[AuthParam.CONNECTION.queryParam] = connection
    }
    requestParams[AuthParam.APPROVAL_PROMPT.queryParam] = "force"
    requestParams[AuthParam.PLATFORM.queryParam] = "android"
    return AuthorizationRequest.Builder(
      authServiceConfiguration!!,
      userAuthParams.clientId,
      "code",
      userAuthParams.redirectUri,
    ).setResponseMode("query")
      .setPrompt("login")
      .setScope("openid profile otp email groups offline_access")
      .setAdditionalParameters(requestParams)
      .build()
  }

  override fun clearSession() {
    userAuthStorage.clearAuth()
    loggedInState.value = false
  }

  override fun refreshSession() {
    // With no stored state this does nothing, so no token request is made.
    val authState = userAuthStorage.readAuthState() ?: return

    // The state is stored here, so this only copies its configuration into
    // authServiceConfiguration, which requestAccessToken needs.
    ensureAuthState()
    requestAccessToken(authState)
  }

  override suspend fun getLoginUri(): Uri {
    withContext(Dispatchers.Default) {
      // Ensure Auth State exists
      ensureAuthState()
    }

    // A saved request is reused, so repeated calls return the same URI and state value until the
    // stored request is removed.
    return getAuthRequest().toUri()
  }

  override fun observeAuthState(): StateFlow<Boolean> {
    return loggedInFlow
  }

  /**
   * A stored state's configuration overrides the cached field. Otherwise discovery is fetched at
   * most once per instance, and a fresh, unauthorized AuthState is saved.
   */
  private fun ensureAuthState() {
    val currentAuthState = userAuthStorage.readAuthState()
    if (currentAuthState != null) {
      authServiceConfiguration = currentAuthState.authorizationServiceConfiguration
    } else {
      if (authServiceConfiguration == null) {
        authServiceConfiguration = userAuthGateway.fetchDiscovery(userAuthParams)
      }

      val newAuthState = AuthState(authServiceConfiguration!!)
      userAuthStorage.saveAuthState(newAuthState)
    }
  }

  private fun getAuthRequest(): AuthorizationRequest {
    val currentAuthRequest = userAuthStorage.readAuthRequest()
    if (currentAuthRequest != null) {
      return currentAuthRequest
    }

    val authRequest = buildAuthRequest()
    userAuthStorage.saveAuthRequest(authRequest)
    return authRequest
  }

  /**
   * A stored refresh token selects the refresh grant; without one, the code from the last
   * authorization response is exchanged.
   */
  private fun requestAccessToken(authState: AuthState): String {
    val tokenRequestBuilder = TokenRequest.Builder(authServiceConfiguration!!, userAuthParams.clientId)

    return when {
      authState.refreshToken != null -> refreshAccessToken(authState, tokenRequestBuilder)
      else -> exchangeAuthorizationCode(authState, tokenRequestBuilder)
    }
  }

  private fun refreshAccessToken(
    authState: AuthState,
    tokenRequestBuilder: TokenRequest.Builder,
  ): String {
    val tokenRequest = tokenRequestBuilder.setGrantType("refresh_token")
      .setRefreshToken(authState.refreshToken)
      .build()

    // If the refresh is rejected, it falls back to the code exchange, which clears the session and
    // rethrows if that fails too.
    return try {
      val response = userAuthGateway.performTokenRequest(tokenRequest)
      userAuthStorage.updateTokenResponse(response)
      response.accessToken!!
    } catch (ex: AuthorizationException) {
      diagnosticsLogger.logException(ex)
      exchangeAuthorizationCode(authState, tokenRequestBuilder)
    }
  }

  private fun applyAuthorizationResponse(uri: Uri) {
    val authRequest = userAuthStorage.readAuthRequest() ?: error(
      "Cannot update Auth Status if Auth Request was not performed",
    )
    val authResponse = AuthorizationResponse.Builder(authRequest).fromUri(uri).build()
    userAuthStorage.updateAuthorization(authResponse)
  }

  private fun exchangeAuthorizationCode(
    authState: AuthState,
    tokenRequestBuilder: TokenRequest.Builder,
  ): String {
    val authRequest = getAuthRequest()
    val expectedState = authRequest.state.orEmpty()
    // The returned state must match the expected one exactly
    val receivedState = authState.lastAuthorizationResponse?.state.orEmpty()

    // An empty expected state is also rejected. For example, expected "abc" against received ""
    // clears the session and throws IllegalStateException.
    if (expectedState.isEmpty() || expectedState != receivedState) {
      clearSession()

      error("Mismatching states: ${authState.lastAuthorizationResponse?.state} - ${authRequest.state}")
    }

    val authRequestTokenBuilder = tokenRequestBuilder.setGrantType("authorization_code")
    // The code verifier must come from the same stored request that produced the code.
    val tokenRequest = authRequestTokenBuilder
      .setAuthorizationCode(authState.lastAuthorizationResponse!!.authorizationCode)
      .setCodeVerifier(authRequest.codeVerifier)
      .setRedirectUri(userAuthParams.redirectUri)
      .build()

    return try {
      val response = userAuthGateway.performTokenRequest(tokenRequest)
      userAuthStorage.updateTokenResponse(response)
      // A response without an access token throws NullPointerException, which the
      // AuthorizationException handler does not catch.
      response.accessToken!!
    } catch (ex: AuthorizationException) {
      diagnosticsLogger.logException(ex)
      clearSession()

      throw ex
    }
  }

  /**
   * Names of the extra query parameters added to the authorization request.
   */
  private enum class AuthParam(val queryParam: String) {
    CONNECTION("connection"),
    AUDIENCE("audience"),
    APPROVAL_PROMPT("approval_prompt"),
    PLATFORM("platform"),
  }

  companion object
}
