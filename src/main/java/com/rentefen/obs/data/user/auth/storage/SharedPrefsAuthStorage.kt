/*
 * Stores AppAuth's AuthState and AuthorizationRequest as JSON strings in SharedPreferences under
 * two fixed keys. Reads deserialize on each call and return null when a key is absent. Both update
 * methods read the stored state, apply the response with AuthState.update and write it back, so a
 * state must be saved before either is called.
 */
package com.rentefen.obs.data.user.auth.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse

/**
 * An implementation of [AuthStorage] that uses Shared Preferences to store [AuthState] and [AuthorizationRequest]
 */
class SharedPrefsAuthStorage(
    private val sharedPreferences: SharedPreferences
) : AuthStorage {
    override fun updateAuthorization(authorizationResponse: AuthorizationResponse) {
        // error throws IllegalStateException when no state is stored; null is passed as the
        // update's exception.
        val currentAuthState = this.readAuthState() ?: error("Auth not performed, cannot update State of it")
        currentAuthState.update(authorizationResponse, null)
        this.saveAuthState(currentAuthState)
    }

    override fun updateTokenResponse(tokenResponse: TokenResponse) {
        val currentAuthState = this.readAuthState() ?: error("Auth not performed, cannot update State of it")
        currentAuthState.update(tokenResponse, null)
        this.saveAuthState(currentAuthState)
    }

    override fun clearAuth() {
        sharedPreferences.edit {
            // Putting null removes the key, so later reads return null.
            putString(AUTH_STATE_KEY, null)
            putString(AUTH_REQUEST_KEY, null)
        }
    }

    override fun readAuthState(): AuthState? {
        // A stored string that is not valid AuthState JSON makes jsonDeserialize throw
        // JSONException.
        return sharedPreferences.getString(AUTH_STATE_KEY, null)?.let(AuthState::jsonDeserialize)
    }

    override fun saveAuthState(authState: AuthState) {
        sharedPreferences.edit {
            putString(AUTH_STATE_KEY, authState.jsonSerializeString())
        }
    }

    override fun readAuthRequest(): AuthorizationRequest? {
        return sharedPreferences.getString(AUTH_REQUEST_KEY, null)?.let(AuthorizationRequest::jsonDeserialize)
    }

    override fun saveAuthRequest(authRequest: AuthorizationRequest) {
        sharedPreferences.edit {
            putString(AUTH_REQUEST_KEY, authRequest.jsonSerializeString())
        }
    }

    private companion object {
        const val AUTH_STATE_KEY = "auth_state_key_"
        const val AUTH_REQUEST_KEY = "auth_request_key_"
    }
}
