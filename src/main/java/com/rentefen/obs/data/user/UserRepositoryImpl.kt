package com.rentefen.obs.data.user

import android.net.Uri
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.repository.MediaRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.user.auth.UserAuthenticationHelper
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * MediaRepository over the auth session: "downloading" means authenticated, fetchMediaUri gives
 * the login Uri, downloadMedia saves one.
 */
internal class UserRepositoryImpl(
    private val userAuthenticationHelper: UserAuthenticationHelper,
    diagnosticsLogger: DiagnosticsLogger
) : BaseRepository(diagnosticsLogger), MediaRepository {

    /**
     * Obtained once at construction; every observeIsDownloading caller shares this Flow.
     */
    private val authStatus: Flow<Boolean> = userAuthenticationHelper.observeAuthState()

    override fun observeIsDownloading(): Flow<Boolean> = authStatus

    override fun isDownloading(): Boolean {
        return userAuthenticationHelper.isAuthenticated()
    }

    override suspend fun fetchMediaUri(): Result<Uri> {
        // getLoginUri runs on the IO dispatcher; downloadMedia stays on the caller's.
        return withContext(Dispatchers.IO) {
            return@withContext try {
                Result.Success(userAuthenticationHelper.getLoginUri())
            } catch (e: Exception) {
                // Skips building the message when no Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Repository error while getting data: ${e.message}")
                }
                // Kotlin's coroutine CancellationException is an alias of this class, so coroutine
                // cancellation lands here too and is passed on.
                if (e is CancellationException) {
                    //Don't log or report cancellations
                    throw e
                } else if (e is UnknownHostException) {
                    //Network connectivity issue. Can be expected so no report needed
                } else if (e is HttpException) {
                    reportHttpError(e)
                } else {
                    //Unknown exception occurred. Should be reported
                    diagnosticsLogger.logException(e)
                }
                // Every other failure, reported or not, ends as an Error carrying mapException's result.
                Result.Error(mapException(e))
            }
        }
    }

    override fun cancelDownload() {
        // Clears the session synchronously on the calling thread.
        userAuthenticationHelper.clearSession()
    }

    override suspend fun downloadMedia(uri: Uri): Result<Unit> {
        return try {
            userAuthenticationHelper.saveLoginUri(uri)

            Result.Success(Unit)
        }  catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "Repository error while getting data: ${e.message}")
            }
            if (e is CancellationException) {
                //Don't log or report cancellations
                throw e
            } else if (e is UnknownHostException) {
                //Network connectivity issue. Can be expected so no report needed
            } else if (e is HttpException) {
                reportHttpError(e)
            } else {
                //Unknown exception occurred. Should be reported
                diagnosticsLogger.logException(e)
            }
            Result.Error(mapException(e))
        }
    }
}
