/*
 * Session contract that UserRepositoryImpl uses: auth state as a flow or snapshot, suspend
 * login-URI load and save, and session clearing.
 */
package com.rentefen.obs.data.user.auth

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface UserAuthenticationHelper {

    fun observeAuthState(): Flow<Boolean>

    fun isAuthenticated(): Boolean

    suspend fun getLoginUri(): Uri

    fun refreshSession()

    suspend fun saveLoginUri(uri: Uri)

    fun clearSession()

    fun getAccessToken(): String

    fun getRefreshToken(): String?

    fun isTokenValid(): Boolean
}
