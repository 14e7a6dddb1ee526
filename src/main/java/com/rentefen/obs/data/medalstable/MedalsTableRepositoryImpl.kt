/*
 * Serves medal lists and medal counts fetched through the games gateway, keeping each successful
 * result in memory so a repeated request with an equal filter skips the network. Both read paths
 * follow the same order: check the cache under its lock, call the gateway, store a copy of the
 * items, then return Result.Success. Any exception is logged, reported unless it is a cancellation
 * or unknown-host failure, and turned into Result.Error through mapException. The clear methods
 * drop one filter's entry so the next read goes back to the gateway.
 */
package com.rentefen.obs.data.medalstable

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.repository.MedalsRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.gateway.games.GamesService
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

class MedalsTableRepositoryImpl(
    private val gamesGateway: GamesService,
    private val enabled: Boolean = false,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository(diagnosticsLogger), MedalsRepository {

    /**
     * Debug logging starts on only when the constructor's enabled flag is true; that flag has no
     * other use in this class.
     */
    override var debugLogging = enabled

    /**
     * Keyed by the filter's hashCode rather than the filter itself, so lookups match on equal hash
     * values; each map also serves as the lock guarding it.
     */
    private val medalsCaches = hashMapOf<Int, MutableList<Medal>>()
    private val medalCountsCaches = hashMapOf<Int, MutableList<MedalCount>>()

    override suspend fun getMedals(filter: MedalsFilter): Result<List<Medal>> =
        withContext(dispatcher) {

            try {
                val hash = filter.hashCode()

                // An empty cached list counts as a miss, so a filter whose last response had no
                // items is fetched again on every call.
                synchronized(medalsCaches) { medalsCaches[hash]?.takeIf(List<Medal>::isNotEmpty) }?.let {
                    logDebug("Loaded medals from cache")
                    return@withContext Result.Success(it)
                }

                // When maxCount is null, a page of 50 is asked for.
                val page = gamesGateway.getMedals(
                    filter = filter,
                    limit = filter.maxCount ?: 50
                )
                // A mutable copy of the page items is stored, while the caller receives page.items
                // itself.
                synchronized(medalsCaches) { medalsCaches[hash] = page.items.toMutableList() }

                logDebug("Loaded medals from API")
                Result.Success(page.items)
            } catch (e: Exception) {
                // Timber.d is called only when at least one tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Repository error while getting data: ${e.message}")
                }
                // Cancellations and missing-host errors still yield Result.Error but reach neither
                // reportHttpError nor the diagnostics logger.
                if (e !is CancellationException && e !is UnknownHostException) {
                    when (e) {
                        is HttpException -> reportHttpError(e)
                        else -> diagnosticsLogger.logException(e)
                    }
                }
                Result.Error(mapException(e))
            }
        }

    override suspend fun getMedalCounts(filter: MedalCountFilter): Result<List<MedalCount>> =
        withContext(dispatcher) {

            try {
                val hash = filter.hashCode()

                // Same cache check as getMedals: a stored non-empty list is returned without
                // calling the gateway.
                synchronized(medalCountsCaches) { medalCountsCaches[hash]?.takeIf(List<MedalCount>::isNotEmpty) }?.let {
                    logDebug("Loaded medal counts from cache")
                    return@withContext Result.Success(it)
                }

                // Unlike getMedals, no limit is passed, so the filter alone shapes the request.
                val page = gamesGateway.getMedalCounts(filter)

                synchronized(medalCountsCaches) { medalCountsCaches[hash] = page.items.toMutableList() }

                logDebug("Loaded medal counts from API")
                Result.Success(page.items)
            } catch (e: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Repository error while getting data: ${e.message}")
                }
                if (e !is CancellationException && e !is UnknownHostException) {
                    when (e) {
                        is HttpException -> reportHttpError(e)
                        else -> diagnosticsLogger.logException(e)
                    }
                }
                Result.Error(mapException(e))
            }
        }

    override suspend fun clearMedalCountsCache(filter: MedalCountFilter) {
        // Removing by hash clears whatever entry the filter's hashCode maps to; a filter with no
        // entry leaves the map unchanged.
        withContext(dispatcher) { synchronized(medalCountsCaches) { medalCountsCaches.remove(filter.hashCode()) } }
        logDebug("Cleared medal counts cache")
    }

    override suspend fun clearMedalsCache(filter: MedalsFilter) {
        withContext(dispatcher) { synchronized(medalsCaches) { medalsCaches.remove(filter.hashCode()) } }
        logDebug("Cleared medals cache")
    }
}
