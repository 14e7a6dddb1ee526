/*
 * Shared base for repositories that turns failing calls into Result.Error values carrying a
 * DomainError. request runs a suspend call, maps any exception through mapException, and reports
 * it unless it is a cancellation or an unknown host. HTTP failures are reported as an event named
 * after the API path, with the error body and message. An assignable httpErrorMapper is asked
 * first, and the built-in status-code table is used when it is unset or returns null.
 */
package com.rentefen.obs.data

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.network.ApiErrorCode
import com.rentefen.obs.data.util.ErrorMapper
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Base repository class
 */
abstract class BaseRepository constructor(
    val diagnosticsLogger: DiagnosticsLogger
) {
    /**
     * This gates logDebug only, and request logs failures whenever a Timber tree is planted.
     */
    open var debugLogging: Boolean = false

    var httpErrorMapper: ErrorMapper<HttpException>? = null

    protected fun mapException(ex: Exception) = when (ex) {
        is IOException -> mapIoError(ex)
        is HttpException -> mapHttpError(ex)
        else -> DomainError.UnknownData()
    }

    private fun mapHttpError(e: HttpException) = httpErrorMapper?.mapError(e) ?: when (e.code()) {
        // The app-specific logged-out code is matched before the standard statuses.
        ApiErrorCode.USER_LOGGED_OUT.value -> DomainError.UserLoggedOut
        HttpURLConnection.HTTP_BAD_REQUEST -> DomainError.BadRequest()
        HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> DomainError.Unauthorized()
        HttpURLConnection.HTTP_NOT_FOUND -> DomainError.NotFound()
        // Codes from 500 through 600 fall to Server, so 503 gives Server and 418 gives
        // UnknownData.
        HttpURLConnection.HTTP_CLIENT_TIMEOUT -> DomainError.Timeout()
        in HttpURLConnection.HTTP_INTERNAL_ERROR..600 -> DomainError.Server()
        else -> DomainError.UnknownData()
    }

    /**
     * Only unknown hosts count as network errors, and other IO failures such as timeouts map to
     * UnknownData.
     */
    private fun mapIoError(e: IOException) = when (e) {
        is UnknownHostException -> DomainError.Network()
        else -> DomainError.UnknownData()
    }

    /**
     * Runs the call and wraps its value in Success; a failure ends as an Error carrying its domain
     * error, mapped before it is reported (reporting reads the error body), HTTP errors through
     * reportHttpError, others to diagnostics, cancellations and unknown hosts not at all.
     */
    protected suspend fun <T> request(call: suspend () -> T): Result<T> = try {
        Result.Success(call())
    } catch (e: Exception) {
        if (Timber.treeCount() > 0) Timber.d(e, "Repository error while getting data: ${e.message}")
        val error = mapException(e)
        if (e !is CancellationException && e !is UnknownHostException) {
            if (e is HttpException) reportHttpError(e) else diagnosticsLogger.logException(e)
        }
        Result.Error(error)
    }

    fun logDebug(message: String) {
        if (debugLogging && Timber.treeCount() > 0)  Timber.d(message)
    }

    protected fun reportHttpError(ex: HttpException) {
        val uri = ex.response()?.raw()?.request?.url?.toString() ?: ""
        val position = uri.indexOf('?', 0 , ignoreCase = true)
        val endOfUri = if (position == -1) uri.length else position
        val apiRequest = uri.substring(0, endOfUri).substringAfter("api")

        val response = ex.response()?.errorBody()
        // Reading the body consumes it and it is then closed, so nothing after this can read it
        // again.
        val errorBody = response?.string() ?: ""
        response?.close()
        val errorMessage = ex.message ?: ""

        diagnosticsLogger.logEvent("API Access: $apiRequest", mapOf(
            "errorBody" to errorBody,
            "errorMessage" to errorMessage
        ))
    }
}
