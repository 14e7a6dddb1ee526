package com.rentefen.obs.data.user.auth.storage

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse

/**
 * Defines the contract how Auth is persisted and read
 */
interface AuthStorage {
    /**
     * Saves provided [AuthState]
     */
    fun saveAuthState(authState: AuthState)

    /**
     * Will read [AuthState] from storage
     * Can be null if not available
     */
    fun readAuthState(): AuthState?

    /**
     * Saves [AuthorizationRequest]
     */
    fun saveAuthRequest(authRequest: AuthorizationRequest)

    /**
     * Will read [AuthorizationRequest] from storage
     * Can be null if not available
     */
    fun readAuthRequest(): AuthorizationRequest?

    /**
     * Clears all existing [AuthState] and [AuthorizationRequest] from storage
     */
    fun clearAuth()

    /**
     * Will read [AuthState] from storage, and apply [AuthorizationResponse] to it and save modified version
     */
    fun updateAuthorization(authorizationResponse: AuthorizationResponse)

    /**
     * Will read [AuthState] from storage, and apply [TokenResponse] to it and save modified version
     */
    fun updateTokenResponse(tokenResponse: TokenResponse)
}
