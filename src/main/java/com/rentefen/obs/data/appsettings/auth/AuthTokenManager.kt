/*
 * Contract for fetching, caching, clearing and checking the expiry of an app access token.
 */
package com.rentefen.obs.data.appsettings.auth

interface AuthTokenManager {
  fun refreshToken()
  fun clearToken()
  fun getToken(): String?
  fun isTokenExpired(): Boolean
}
