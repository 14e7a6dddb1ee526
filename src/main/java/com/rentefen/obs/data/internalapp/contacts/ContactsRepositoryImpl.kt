/*
 * Serves the contact list from three layers: an in-memory list, an offline content cache and the
 * paged network gateway. loadContacts picks the first layer that can answer, while fetchContacts
 * pages through the gateway, sorts by name and writes the result to memory, the DataCache and the
 * offline cache. The in-memory list is guarded by its own monitor so readers get a snapshot copy.
 */
package com.rentefen.obs.data.internalapp.contacts

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.internalapp.Contact
import com.rentefen.obs.core.repository.internalapp.ContactRepository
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

class ContactsRepositoryImpl(
    private val gateway: InternalAppGateway,
    private val offlineStorageGateway: ContentCache,
    private val coreModelCache: DataCache,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    BaseRepository(diagnosticsLogger),
    ContactRepository {

    /**
     * Shared in-memory copy; snapshots and replacements happen under its own lock.
     */
    private val contacts = mutableListOf<Contact>()

    override suspend fun loadContacts(): Result<List<Contact>> = when {
        contacts.isNotEmpty() -> Result.Success(synchronized(contacts) { contacts.toList() })
        !offlineStorageGateway.isCached(ContentType.CONTACTS) -> fetchContacts()
        else -> {
            // Fetches again only when the offline cache is stale, so the read below sees the
            // refreshed data.
            refreshContacts()
            val cachedData = offlineStorageGateway.getContacts()

            if (cachedData == null) {
                Result.Error(DomainError.UnknownData())
            } else {
                replaceContacts(cachedData)

                Result.Success(cachedData)
            }
        }
    }

    suspend fun fetchContacts(): Result<List<Contact>> = withContext(dispatcher) {
        try {
            val items = mutableListOf<Contact>()
            var nextOffset = 0

            // Runs at least once; each page supplies the next offset and whether more pages
            // follow.
            do {
                val response = gateway.getContacts(nextOffset)
                items.addAll(response.items)
                nextOffset = response.nextOffset
            } while (response.hasNext)

            items.sortBy { it.name }

            replaceContacts(items)

            offlineStorageGateway.saveContacts(items)

            Result.Success(items)
        } catch (e: Exception) {
            Timber.d("Repository error while getting data: ${e.message}")
            // Cancellation and missing-host failures are not reported; HTTP errors go through
            // reportHttpError, others to the diagnostics logger.
            if (e !is CancellationException && e !is UnknownHostException) {
                if (e is HttpException) {
                    reportHttpError(e)
                } else {
                    diagnosticsLogger.logException(e)
                }
            }
            Result.Error(mapException(e))
        }
    }

    /**
     * Swaps the in-memory list in one locked step, then mirrors the data into the DataCache.
     */
    private fun replaceContacts(data: List<Contact>) {
        synchronized(contacts) {
            contacts.clear()
            contacts.addAll(data)
        }

        coreModelCache.saveContacts(data)
    }

    /**
     * When the cache is fresh this returns the current in-memory snapshot, which may be empty.
     */
    override suspend fun refreshContacts(): Result<List<Contact>> = when {
        offlineStorageGateway.isStale(ContentType.CONTACTS) -> fetchContacts()
        else -> Result.Success(synchronized(contacts) { contacts.toList() })
    }
}
