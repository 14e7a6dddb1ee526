/*
 * Keeps the venue list in three places: an in-memory list, the shared data cache and offline
 * content storage, with the internal app gateway as the network source. A network fetch writes to
 * all three, and later loads prefer memory, then offline storage. Offline staleness decides
 * whether a refresh hits the network. Failures become Result.Error values rather than thrown
 * exceptions.
 */
package com.rentefen.obs.data.internalapp.contacts

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.repository.internalapp.VenueRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.cache.DataCache
import com.rentefen.obs.data.gateway.internal.ContentCache
import com.rentefen.obs.data.gateway.internal.ContentType
import com.rentefen.obs.data.gateway.internal.InternalAppGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class VenueRepositoryImpl(
    private val gateway: InternalAppGateway,
    private val coreModelCache: DataCache,
    private val offlineStorageGateway: ContentCache,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseRepository(diagnosticsLogger), VenueRepository {

    /**
     * Every write and every snapshot locks on this list itself, so a reader never sees it
     * half-replaced.
     */
    private val venues: MutableList<Venue> = mutableListOf()

    override suspend fun refreshVenues(): Result<List<Venue>> {
        // When the offline copy is not stale, the in-memory list is returned, which is empty if
        // nothing has been loaded yet.
        return if (offlineStorageGateway.isStale(ContentType.VENUES)) {
            fetchVenues()
        } else {
            Result.Success(venueSnapshot())
        }
    }

    private fun venueSnapshot(): List<Venue> = synchronized(venues) { venues.toList() }

    private suspend fun fetchVenues(): Result<List<Venue>> =
        withContext(dispatcher) {
            return@withContext try {
                val venues = gateway.getAllVenues()

                // Memory and the data cache are updated before the offline save, so a failing save
                // still leaves them holding the new list but returns an error.
                updateVenueCache(venues)
                offlineStorageGateway.saveVenues(venues)

                Result.Success(venues)
            } catch (exception: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.d("Repository error while getting data: ${exception.message}")
                }
                // Cancellation and unknown-host failures are only mapped, HTTP failures go to
                // reportHttpError, and anything else is logged as an exception.
                if (
                    exception is CancellationException ||
                    exception is UnknownHostException
                ) {
                    // no op
                } else if (exception is HttpException) {
                    reportHttpError(exception)
                } else {
                    diagnosticsLogger.logException(exception)
                }

                Result.Error(mapException(exception))
            }
        }

    private fun updateVenueCache(venues: List<Venue>) {
        coreModelCache.saveVenues(venues)
        synchronized(this.venues) {
            this.venues.clear()
            this.venues.addAll(venues)
        }
    }

    override suspend fun loadVenues(): Result<List<Venue>> {
        return when {
            venues.isNotEmpty() -> Result.Success(venueSnapshot())
            !offlineStorageGateway.isCached(ContentType.VENUES) ->
                fetchVenues()
            else -> {
                // The refresh result is ignored: a successful fetch has just rewritten offline
                // storage, and a failed one leaves the older stored copy to be read.
                refreshVenues()
                offlineStorageGateway.getVenues()
                    ?.also { updateVenueCache(it) }
                    ?.let { Result.Success(it) }
                    ?: Result.Error(DomainError.UnknownData())
            }
        }
    }
}
