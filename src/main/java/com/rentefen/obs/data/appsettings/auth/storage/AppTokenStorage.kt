/*
 * Persistence contract for the raw token string, which may be absent.
 */
package com.rentefen.obs.data.appsettings.auth.storage

interface AppTokenStorage {

  fun getToken(): String?

  fun clearToken()

  fun saveToken(token: String)

}
