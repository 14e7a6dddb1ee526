/*
 * Persists the token as a string under a single SharedPreferences key.
 */
package com.rentefen.obs.data.appsettings.auth.storage

import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPrefsAppTokenStorage constructor(
  private val sharedPreferences: SharedPreferences
) : AppTokenStorage {

  override fun getToken(): String? {
    // Returns null when the key has never been written or has been cleared.
    return sharedPreferences.getString(TOKEN_KEY, null)
  }

  override fun saveToken(token: String) {
    // The core-ktx edit block applies asynchronously by default. The in-memory value changes at
    // once, and the disk write happens later.
    return sharedPreferences.edit { putString(TOKEN_KEY, token) }
  }

  override fun clearToken() {
    // Putting null removes the key, so getToken then returns null.
    return sharedPreferences.edit { putString(TOKEN_KEY, null) }
  }

  private companion object {
    const val TOKEN_KEY = "token_tag_"
  }
}
