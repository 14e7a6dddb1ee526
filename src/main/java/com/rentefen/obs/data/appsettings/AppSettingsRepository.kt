/*
 * Sync repository for app settings. syncAll refreshes the auth token on the given dispatcher,
 * reporting failures the way BaseRepository.request does, and then decides whether a failure
 * matters. isTypeSupported tracks the content cache version, clearAll empties the cache and reset
 * discards the token.
 */
package com.rentefen.obs.data.appsettings

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.SyncRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.appsettings.auth.AuthTokenManager
import com.rentefen.obs.data.gateway.internal.ContentCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class AppSettingsRepository(
    private val appTokenHelper: AuthTokenManager,
    private val offlineStorageGateway: ContentCache,
    diagnosticsLogger: DiagnosticsLogger,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseRepository(diagnosticsLogger), SyncRepository {

    override suspend fun syncAll(): Result<Unit> = withContext(dispatcher) {
        val result: Result<Unit> = try {
            appTokenHelper.run {
                refreshToken()
                Result.Success(Unit)
            }
        }
        catch (ex: Exception) {
            // Failures here are logged at error level, unlike the debug level used by request.
            if (Timber.treeCount() > 0) Timber.e("Repository error while getting data: ${ex.message}")

            if (ex !is CancellationException && ex !is UnknownHostException) {
                when (ex) {
                    is HttpException -> reportHttpError(ex)
                    else -> diagnosticsLogger.logException(ex)
                }
            }
            Result.Error(mapException(ex))
        }
        // A failed refresh is returned only while the token is still expired, so a network error
        // with a token that is still valid still yields Success.
        if (result is Result.Success || appTokenHelper.isTokenExpired()) result else Result.Success(Unit)
    }

    override fun isTypeSupported(version: Int): Boolean {
        // It returns true only when the version changes, and it stores the new one, so a repeat
        // call with the same version returns false.
        return if (offlineStorageGateway.getVersion() != version) {
            offlineStorageGateway.setVersion(version)
            true
        } else false
    }

    override suspend fun clearAll() {
        offlineStorageGateway.clearAll()
    }

    override fun reset() {
        appTokenHelper.clearToken()
    }
}
