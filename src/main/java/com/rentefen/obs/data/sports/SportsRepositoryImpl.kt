/*
 * Keeps the full sports list in memory, mirrors it to an offline content cache and a data cache,
 * and serves filtered loads and paged search. loadAllSports tries the in-memory list first, then
 * the offline cache, then the network. updateSports is the only place that replaces the full list,
 * and each replacement fires updateSignal. Filtered results are kept per filter hash in a
 * synchronized map. Search pages build up in searchedSports and are pushed through sportsLiveData;
 * clearSports resets only this search state.
 */
package com.rentefen.obs.data.sports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.filters.SportsFilter
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.cache.DataCache
import com.rentefen.obs.data.gateway.games.GamesService
import com.rentefen.obs.data.gateway.internal.ContentCache
import com.rentefen.obs.data.gateway.internal.ContentType
import com.rentefen.obs.data.gateway.model.response.jsonapi.PageResponse
import com.rentefen.obs.data.gateway.model.response.jsonapi.nextOffset
import com.rentefen.obs.data.gateway.model.response.jsonapi.lastPageLoaded
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class SportsRepositoryImpl(
    private val gateway: GamesService,
    private val offlineStorageGateway: ContentCache,
    private val coreModelCache: DataCache,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository(diagnosticsLogger), SportRepository {

    /**
     * Null until updateSports runs; refreshSportsStatistics changes its items in place rather than
     * replacing the list.
     */
    private var sports: List<Sport>? = null
    /**
     * Null means the next search request starts from whatever offset nextOffset gives for a null
     * page.
     */
    private var sportsPage: PageResponse<List<Sport>>? = null
    private val searchedSports = mutableListOf<Sport>()
    private val sportsLiveData = MutableLiveData<List<Sport>>()

    // Sports already loaded per filter, keyed by the filter's hash code.
    private val sportsByFilterHash: HashMap<Int, MutableList<Sport>> = HashMap()
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and a new collector gets the latest
     * signal at once.
     */
    private val updateSignal = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // clearSports sets sportsLiveData.value directly, so construction must happen on the main
        // thread.
        clearSports()
    }

    override fun refreshSportsStatistics(): LiveData<Result<List<Sport>>> {
        return liveData(dispatcher) {
            emit(Result.Loading())
            emit(request {
                val statistics = gateway.getSportsStatistics()
                val sportsWithStatistics = statistics.items
                // Each sport takes the count from the statistics item with the same id, or 0 if
                // none matches; if sports is null nothing changes and an empty list is returned.
                sports?.forEach {
                    it.totalMedalCount = sportsWithStatistics.find { sport -> it.id == sport.id }?.totalMedalCount ?: 0
                }
                sports ?: emptyList()
            })
        }
    }

    override suspend fun fetchSports(): Result<List<Sport>> {
        // When not stale, a null in-memory list yields an error even if the offline cache holds
        // data.
        return if (offlineStorageGateway.isStale(ContentType.SPORTS)) {
            fetchAllSports()
        } else {
            sports?.let { Result.Success(it) } ?: Result.Error(DomainError.UnknownData())
        }
    }

    override suspend fun fetchAllSports(): Result<List<Sport>> {
        return withContext(dispatcher) {
            request {
                val sportEntityResponses = gateway.getAllSports()

                updateSports(sportEntityResponses)

                // The offline copy is written only after memory and the data cache are updated.
                offlineStorageGateway.saveSports(sportEntityResponses)

                sportEntityResponses
            }
        }
    }

    override fun observeSports(): LiveData<List<Sport>> {
        return sportsLiveData
    }

    override suspend fun loadAllSports(): Result<List<Sport>> {
        return sports?.let {
            Result.Success(it)
        } ?: if (offlineStorageGateway.isCached(ContentType.SPORTS)) {
            // The result is ignored; when stale this refreshes the offline cache from the network,
            // so the following read returns the fresh list.
            fetchSports()
            // The cached list then goes through updateSports so memory, the data cache and
            // observers all see it.
            offlineStorageGateway.getSports()?.also { updateSports(it) }?.let { Result.Success(it) }
                ?: Result.Error(DomainError.UnknownData())
        } else {
            fetchAllSports()
        }
    }

    /**
     * Caches the provided list of Sports in this repository (stores it in ram).
     *
     * @param sports The list of Sports to store.
     */
    private fun updateSports(sports: List<Sport>) {
        this.sports = sports

        coreModelCache.saveSports(sports)

        updateSignal.tryEmit(true)
    }

    override fun getSports(): List<Sport>? {
        return sports
    }

    override fun clearSports() {
        searchedSports.clear()
        // setValue, so callers must be on the main thread, unlike the postValue used during
        // search.
        sportsLiveData.value = emptyList()
        sportsPage = null
    }

    override suspend fun loadSports(sportsFilter: SportsFilter): Result<List<Sport>> {
        // Filters with equal hash codes share one entry, and a hit returns the stored mutable list
        // itself.
        synchronized(sportsByFilterHash) { sportsByFilterHash[sportsFilter.hashCode()] }?.let {
            return Result.Success(it)
        }
        return withContext(dispatcher) {
            request {
                gateway.getSports(
                    sportsFilter,
                    0,
                    sportsFilter.maxCount ?: 100
                ).also {
                    synchronized(sportsByFilterHash) { sportsByFilterHash.getOrPut(sportsFilter.hashCode()) { mutableListOf() }.addAll(it) }
                }
            }
        }
    }

    override fun getNextSearchedSportsPage(searchFilter: SearchFilter): LiveData<Result<List<Sport>>> {
        return liveData(dispatcher) {
            val page = sportsPage
            // Once the last page is loaded, each further call emits an empty success without a
            // Loading state.
            if (page != null && page.lastPageLoaded()) return@liveData emit(Result.Success(emptyList()))

            emit(Result.Loading())
            emit(
                request {

                    val offset = page.nextOffset
                    val pagedSports = gateway.getSearchSports(searchFilter, offset)

                    searchedSports.addAll(pagedSports.items)
                    // postValue is used because this runs on the background dispatcher. A copy of
                    // the list, holding every page loaded so far, is posted each time.
                    sportsLiveData.postValue(searchedSports.toList())

                    // Stored after appending, so the next call continues from this page's offset.
                    sportsPage = pagedSports

                    pagedSports.items
                }
            )
        }
    }

    override fun getCachedSportById(id: SportId): Sport? {
        return sports?.find { it.id == id }
    }

    override fun getSportById(id: SportId): LiveData<Result<Sport>> {
        return liveData(dispatcher) {
            // The cached sport, which may be null, rides on Loading so it can be shown before the
            // network reply.
            emit(Result.Loading(getCachedSportById(id)))

            emit(
                request {
                    gateway.getSport(id)
                }
            )
        }
    }

    override fun observeLoading(): Flow<Boolean> {
        // Emits true each time updateSports replaces the list; the value is never false.
        return updateSignal
    }
}
