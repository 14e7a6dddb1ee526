/*
 * Loads athletes from GamesService page by page and exposes them as LiveData. Paging state,
 * accumulated items and list streams are keyed by the filter's hashCode, so filters with equal
 * hash codes share them. A call to observeFilteredAthletesResult or searchAthletes fetches the
 * next page from the stored PageResponse, appends it to the cache and posts a copy to the stream.
 * updateAthletesFilter, updateSearchFilter and refreshAthletes reset that state so the next fetch
 * starts again. The list maps are guarded by the instance monitor and the per-id athlete streams
 * by their own map's monitor.
 */
package com.rentefen.obs.data.athletes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.repository.AthleteRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.gateway.games.GamesService
import com.rentefen.obs.data.gateway.model.response.jsonapi.PageResponse
import com.rentefen.obs.data.gateway.model.response.jsonapi.nextOffset
import com.rentefen.obs.data.gateway.model.response.jsonapi.lastPageLoaded
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class AthleteRepositoryImpl
constructor(
    private val gateway: GamesService,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository(diagnosticsLogger), AthleteRepository {

    // Last page response per filter hash. A missing or null entry means nothing has been loaded
    // since the last reset, and that null is passed as is to nextOffset.
    private val pageResponses = HashMap<Int, PageResponse<List<Athlete>>?>()
    // Items from every page loaded so far for each filter hash, appended in load order.
    private val athleteCaches = HashMap<Int, MutableList<Athlete>>()
    // Only observeFilteredAthletes creates entries here. The fetch and reset paths post to a
    // stream only if one already exists.
    private val athleteCacheStreams = HashMap<Int, MutableLiveData<List<Athlete>>>()
    // Guarded by synchronizing on this map rather than on the repository, so per-id lookups do not
    // contend with list paging.
    private val athleteStreamsById = mutableMapOf<String, MutableLiveData<Athlete?>>()

    // Counterparts of the three maps above for search filters. Unlike the list streams, search
    // streams are created on demand by every search path.
    private val searchedPageResponses = HashMap<Int, PageResponse<List<Athlete>>?>()
    private val searchedAthletesCaches = HashMap<Int, MutableList<Athlete?>>()
    private val searchedAthletesCacheStreams = HashMap<Int, MutableLiveData<List<Athlete?>>>()

    init {
        clearAthleteCache()
        refreshAthletes()
    }

    // Clears only the item lists and leaves page responses and streams in place.
    private fun clearAthleteCache() {
        athleteCaches.clear()
    }

    @Synchronized
    override fun observeFilteredAthletes(filter: AthletesFilter): LiveData<List<Athlete>> {
        if (athleteCacheStreams[filter.hashCode()] == null) {
            athleteCacheStreams[filter.hashCode()] =
                MutableLiveData()
        }
        return athleteCacheStreams[filter.hashCode()]!!
    }

    // Each call makes one request for the next page. Once a stored response reports
    // lastPageLoaded, further calls emit Success(emptyList()) without a request until
    // updateAthletesFilter resets the filter.
    override fun observeFilteredAthletesResult(filter: AthletesFilter): LiveData<Result<List<Athlete>>> {
        return liveData(dispatcher) {
            // Read under the repository lock because the block runs on the dispatcher's thread
            // while resets can run elsewhere.
            val pageResponse = synchronized(this@AthleteRepositoryImpl) { pageResponses[filter.hashCode()] }
            if (pageResponse != null && pageResponse.lastPageLoaded()) {
                emit(Result.Success(emptyList()))
                return@liveData
            }

            emit(Result.Loading())

            val result: Result<List<Athlete>> = try {
                // Only a non-empty individualIds list selects getIndividuals. A null or empty list
                // falls through to getAthletes.
                val response = if (filter.individualIds?.isNotEmpty() == true) {
                    gateway.getIndividuals(
                        filter,
                        pageResponse.nextOffset
                    )
                } else {
                    gateway.getAthletes(
                        filter,
                        pageResponse.nextOffset
                    )
                }

                // Appending items and storing the response under one lock keeps the cache and the
                // next offset in step for any reader of pageResponses.
                synchronized(this@AthleteRepositoryImpl) {
                    getAthleteCache(filter.hashCode()).let {
                        it.addAll(response.items)
                        // A copy of the cached list is posted, so later pages appended to the cache
                        // do not change the list observers already hold. The value is posted only if
                        // observeFilteredAthletes created a stream for this filter first.
                        athleteCacheStreams[filter.hashCode()]?.postValue(it.toList())
                    }
                    pageResponses[filter.hashCode()] = response
                }
                // The result carries only this page's items, while the stream carries everything
                // accumulated for the filter.
                Result.Success(response.items)
            } catch (exception: Exception) {
                // Skips building the log message when no Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Repository error while getting data: ${exception.message}")
                }
                // On the JVM, coroutine cancellation also surfaces as this CancellationException.
                // It and UnknownHostException are not reported. HTTP errors go to reportHttpError
                // and everything else to diagnosticsLogger. Every case still ends in Result.Error
                // from mapException.
                when (exception) {
                    is CancellationException,
                    is UnknownHostException -> {
                        // ignore
                    }
                    is HttpException -> {
                        reportHttpError(exception)
                    }
                    else -> {
                        diagnosticsLogger.logException(exception)
                    }
                }
                Result.Error(mapException(exception))
            }
            emit(result)
        }
    }

    // Creates an empty list on first use. Callers must already hold the repository lock.
    private fun getAthleteCache(index: Int): MutableList<Athlete> {
        return athleteCaches[index] ?: run {
            athleteCaches[index] = mutableListOf()
            athleteCaches[index]!!
        }
    }

    // Posts an empty list only if a stream exists and stores null, so the next
    // observeFilteredAthletesResult call starts from nextOffset(null).
    @Synchronized
    override fun updateAthletesFilter(filter: AthletesFilter) {
        athleteCaches.remove(filter.hashCode())
        athleteCacheStreams[filter.hashCode()]?.postValue(emptyList())
        pageResponses[filter.hashCode()] = null
    }

    // Clears every search filter at once but keeps the stream objects, so current observers stay
    // attached. Unlike the postValue calls elsewhere, setting value directly is synchronous and
    // LiveData only allows it on the main thread.
    @Synchronized
    override fun refreshAthletes() {
        searchedAthletesCaches.clear()
        searchedAthletesCacheStreams.forEach {
            it.value.value = emptyList()
        }
        searchedPageResponses.clear()
    }

    // Unlike updateAthletesFilter, this creates the stream and cache if they are absent, so a
    // reset before the first observation still leaves an empty list posted.
    @Synchronized
    override fun updateSearchFilter(filter: SearchFilter) {
        val filterHash = filter.hashCode()
        // This clears the cached list in place before emptyList() is posted.
        getSearchedAthletesCache(filterHash).clear()
        getSearchedAthletesStream(filterHash).postValue(emptyList())
        searchedPageResponses[filterHash] = null
    }

    // Callers must hold the repository lock, which all of them do.
    private fun getSearchedAthletesStream(index: Int): MutableLiveData<List<Athlete?>> {
        if (searchedAthletesCacheStreams[index] == null) {
            searchedAthletesCacheStreams[index] = MutableLiveData()
        }
        return searchedAthletesCacheStreams[index]!!
    }

    private fun getSearchedAthletesCache(index: Int) =
        searchedAthletesCaches[index] ?: run {
            searchedAthletesCaches[index] =
                mutableListOf()
            searchedAthletesCaches[index]!!
        }

    // Returns the same per-id stream as observeAthleteById, created on first request.
    override fun observeAthlete(id: String): LiveData<Athlete?> {
        return getAthleteStream(id)
    }

    // Uses getAthleteById, whereas observeAthleteResult uses getAthlete. Both push the loaded
    // athlete into the per-id stream, but only if observeAthlete or observeAthleteById created it
    // first.
    override fun fetchAthlete(id: String): LiveData<Result<Athlete>> {
        return liveData(dispatcher) {
            emit(Result.Loading())

            val result: Result<Athlete> = try {
                val athlete = gateway.getAthleteById(id)

                // The lookup does not create a stream. postValue is called outside the lock, so it
                // is delivered later on the main thread.
                synchronized(athleteStreamsById) { athleteStreamsById[id] }?.postValue(athlete)

                Result.Success(athlete)
            } catch (exception: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Repository error while getting data: ${exception.message}")
                }
                when (exception) {
                    is CancellationException,
                    is UnknownHostException -> {
                        // ignore
                    }
                    is HttpException -> {
                        reportHttpError(exception)
                    }
                    else -> {
                        diagnosticsLogger.logException(exception)
                    }
                }
                Result.Error(mapException(exception))
            }
            emit(result)
        }
    }

    // Same flow as fetchAthlete but through gateway.getAthlete. Each observation of the returned
    // LiveData triggers its own request.
    override fun observeAthleteResult(id: String): LiveData<Result<Athlete>> {
        return liveData(dispatcher) {
            emit(Result.Loading())

            val result: Result<Athlete> = try {
                val athlete = gateway.getAthlete(id)

                synchronized(athleteStreamsById) { athleteStreamsById[id] }?.postValue(athlete)

                Result.Success(athlete)
            } catch (exception: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Repository error while getting data: ${exception.message}")
                }
                when (exception) {
                    is CancellationException,
                    is UnknownHostException -> {
                        // ignore
                    }
                    is HttpException -> {
                        reportHttpError(exception)
                    }
                    else -> {
                        diagnosticsLogger.logException(exception)
                    }
                }
                Result.Error(mapException(exception))
            }
            emit(result)
        }
    }

    override fun observeAthleteById(id: String): LiveData<Athlete?> {
        return getAthleteStream(id)
    }

    @Synchronized
    override fun observeSearchAthletes(filter: SearchFilter): LiveData<List<Athlete?>> {
        return getSearchedAthletesStream(filter.hashCode())
    }

    // A single unpaged request. It reads and writes no cache, stream or page state, so results
    // appear only in the returned Result.
    override fun observeSearchResults(filter: SearchFilter): LiveData<Result<List<Athlete?>>> {
        return liveData(dispatcher) {
            emit(Result.Loading())

            val result: Result<List<Athlete?>> = try {
                val response = gateway.getSearchAthletes(
                    filter
                )

                Result.Success(response.items)
            } catch (exception: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Repository error while getting data: ${exception.message}")
                }
                when (exception) {
                    is CancellationException,
                    is UnknownHostException -> {
                        // ignore
                    }
                    is HttpException -> {
                        reportHttpError(exception)
                    }
                    else -> {
                        diagnosticsLogger.logException(exception)
                    }
                }
                Result.Error(mapException(exception))
            }
            emit(result)
        }
    }

    // Paged like observeFilteredAthletesResult. For example, after three pages the stream holds
    // all three pages' items, while the emitted Success holds only the third. After the last page
    // it emits empty successes until updateSearchFilter or refreshAthletes resets it.
    override fun searchAthletes(filter: SearchFilter): LiveData<Result<List<Athlete?>>> {
        return liveData(dispatcher) {
            val filterHash = filter.hashCode()
            val pageResponse = synchronized(this@AthleteRepositoryImpl) { searchedPageResponses[filterHash] }
            if (pageResponse != null && pageResponse.lastPageLoaded()) {
                emit(Result.Success(emptyList()))
                return@liveData
            }

            emit(Result.Loading())

            val result: Result<List<Athlete?>> = try {
                val response = gateway.getSearchAthletes(
                    filter,
                    pageResponse.nextOffset
                )

                synchronized(this@AthleteRepositoryImpl) {
                    getSearchedAthletesCache(filterHash).let {
                        it.addAll(response.items)
                        // Posts a copy, so appending later pages does not change the list
                        // observers already hold.
                        getSearchedAthletesStream(filterHash).postValue(it.toList())
                    }
                    searchedPageResponses[filterHash] = response
                }
                Result.Success(response.items)
            } catch (exception: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "Repository error while getting data: ${exception.message}")
                }
                when (exception) {
                    is CancellationException,
                    is UnknownHostException -> {
                        // ignore
                    }
                    is HttpException -> {
                        reportHttpError(exception)
                    }
                    else -> {
                        diagnosticsLogger.logException(exception)
                    }
                }
                Result.Error(mapException(exception))
            }
            emit(result)
        }
    }

    // Both the check and the insert happen under the map's lock, so two threads asking for the
    // same id get the same instance.
    private fun getAthleteStream(id: String): MutableLiveData<Athlete?> {
        synchronized(athleteStreamsById) {
            if (athleteStreamsById[id] == null) {
                athleteStreamsById[id] =
                    MutableLiveData()
            }
            return athleteStreamsById[id]!!
        }
    }
}
