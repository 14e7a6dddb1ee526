/*
 * Fetches key dates matching a filter straight from the gateway in one call, on the IO dispatcher
 * by default, without caching, and wraps the items or the mapped failure in a Result.
 */
package com.rentefen.obs.data.internalapp.contacts

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.core.model.internalapp.filters.KeyDateFilter
import com.rentefen.obs.core.repository.internalapp.KeyDateRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.gateway.internal.InternalAppGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class KeyDatesRepositoryImpl(
    private val gateway: InternalAppGateway,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    BaseRepository(diagnosticsLogger),
    KeyDateRepository {

    override suspend fun getKeyDates(filter: KeyDateFilter): Result<List<KeyDate>> = withContext(dispatcher) {
        try {
            // Only the first response's items are returned; no further pages are requested.
            gateway.getKeyDates(filter)
                .items
                .let { Result.Success(it) }
        } catch (e: Exception) {
            Timber.d("Repository error while getting data: ${e.message}")
            // CancellationException and UnknownHostException are mapped but not reported; an
            // HttpException goes to reportHttpError and any other exception to diagnostics
            // logging.
            if (e !is CancellationException && e !is UnknownHostException) {
                if (e is HttpException) {
                    reportHttpError(e)
                } else {
                    diagnosticsLogger.logException(e)
                }
            }
            // Every caught exception still ends as Result.Error through BaseRepository's
            // mapException.
            Result.Error(mapException(e))
        }
    }
}
