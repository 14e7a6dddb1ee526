/*
 * Keeps the app token in memory, backed by AppTokenStorage and refreshed through AppTokenGateway.
 * The cache is seeded from storage at construction. refreshToken writes storage before the cache,
 * and clearToken empties both. getToken and isTokenExpired read only the cache.
 */
package com.rentefen.obs.data.appsettings.auth

import com.auth0.android.jwt.JWT
import com.rentefen.obs.data.appsettings.auth.gateway.AppTokenGateway
import com.rentefen.obs.data.appsettings.auth.storage.AppTokenStorage

internal class AuthTokenManagerImpl constructor(
  private val appTokenGateway: AppTokenGateway,
  private val appTokenStorage: AppTokenStorage
) : AuthTokenManager {

  /**
   * Storage is read once here, so a token written to storage later by anything else is not seen.
   */
  private var cachedToken: String? = appTokenStorage.getToken()?.normalize()

  override fun refreshToken() {
    // If the fetch throws, neither storage nor the cache changes.
    val rawToken = appTokenGateway.fetchToken()

    // Storage holds the raw token
    appTokenStorage.saveToken(rawToken)

    // Cached state is about usable JWTs
    setToken(rawToken.normalize())
  }

  override fun clearToken() {
    // The cache is emptied before storage, so getToken returns null from this point on, even while
    // the storage write is still pending.
    setToken(null)
    appTokenStorage.clearToken()
  }

  override fun getToken(): String? = cachedToken

  override fun isTokenExpired(): Boolean {
    // A null token counts as expired. Leeway 0 means a token is expired as soon as its exp time
    // has passed.
    return getToken()?.let(::JWT)?.isExpired(0) ?: true
  }

  // =======================================================
  // Internal state mutation
  // =======================================================

  private fun setToken(token: String?) {
    cachedToken = token
  }
}
