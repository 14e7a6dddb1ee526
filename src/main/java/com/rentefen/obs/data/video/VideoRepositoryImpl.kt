/*
 * Serves video data from a games gateway, caches it in memory and keeps the current live and
 * pre-live sessions in a state flow. VOD lists are cached per filter hash until applyVodFilter
 * clears them. Search results are paged, and each filter's accumulated items, last page response
 * and optional LiveData stream sit in three maps guarded by the searchedVodsCache lock.
 * loadAllLiveSesions fills the session flow and registers this repository with the binder, after
 * which updateVodStatus patches single sessions. Gateway failures in the Result-returning calls go
 * through handleError, which reports them and wraps them as Result.Error.
 */
package com.rentefen.obs.data.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import com.rentefen.obs.core.model.video.filters.VideoSessionSortType
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.core.util.insertOrAppend
import com.rentefen.obs.core.util.replaceItem
import com.rentefen.obs.core.util.withoutItem
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.gateway.games.GamesService
import com.rentefen.obs.data.gateway.model.response.jsonapi.PageResponse
import com.rentefen.obs.data.gateway.model.response.jsonapi.nextOffset
import com.rentefen.obs.data.gateway.model.response.jsonapi.lastPageLoaded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class VideoRepositoryImpl(
    private val gamesGateway: GamesService,
    private val sseHelper: VideoRepositoryBinder,
    private val sseEnabled: Boolean,
    diagnosticsLogger: DiagnosticsLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseRepository(diagnosticsLogger), VodRepository {

    /**
     * Keyed by VODFilter.hashCode(), so two filters with equal hashes share one entry; guarded by
     * its own lock.
     */
    private val vodsCaches = HashMap<Int, MutableList<VOD>>()
    /**
     * Accumulated items of every search page loaded so far, keyed by SearchFilter.hashCode().
     */
    private val searchedVodsCache = HashMap<Int, MutableList<VOD>>()

    /**
     * Last page response per search filter; a null or absent entry means paging starts from the
     * first page.
     */
    private val searchPageResponses: HashMap<Int, PageResponse<List<VOD>>?> = HashMap()

    /**
     * Observer streams of the accumulated search lists, created on demand by observeSearchVods and
     * fed by page loads.
     */
    private val searchedVodsCacheStreams = HashMap<Int, MutableLiveData<List<VOD>>>()

    /**
     * Null until loadAllLiveSesions succeeds and again after clearVods, which tells "not loaded"
     * apart from an empty list.
     */
    private val liveSessions = MutableStateFlow<List<VideoSession>?>(null)
    private var mLiveSessionsLoaded: Boolean = false


    /**
     * A non-empty cached entry is returned as a copy taken under the lock; an empty or missing
     * entry counts as a miss and fetches up to maxCount items, or 50 when maxCount is null.
     */
    override suspend fun loadVODs(filter: VODFilter): Result<List<VOD>> = withContext(dispatcher) {
        return@withContext try {
            val cache = synchronized(vodsCaches) { vodsCaches[filter.hashCode()]?.toList() }

            if (cache.isNullOrEmpty()) {
                val response = gamesGateway.getVods(filter, limit = filter.maxCount ?: 50)
                synchronized(vodsCaches) {
                    // Replaces any previous entry with a fresh list rather than appending, so two
                    // concurrent misses for one filter leave one copy of the items.
                    vodsCaches[filter.hashCode()] = mutableListOf()
                    vodsCaches[filter.hashCode()]?.addAll(response.items)
                }

                Result.Success(response.items)
            } else {
                Result.Success(cache)
            }
        } catch (exception: Exception) {
            return@withContext handleError(exception)
        }
    }

    /**
     * True only after loadAllLiveSesions has succeeded and until clearVods resets it.
     */
    override fun isVodAvailable(): Boolean {
        return mLiveSessionsLoaded
    }

    override suspend fun loadAllLiveSesions(): Result<Unit> = withContext(dispatcher) {
        try {
            val videoSessionFilter = VideoSessionFilter(
                sessionStates = listOf(VideoStatus.LIVE, VideoStatus.PRE_LIVE),
                sortType = VideoSessionSortType.MOST_RECENTLY_PUBLISHED
            )
            val response = gamesGateway.getVideoSessions(videoSessionFilter)

            // Reached only after the fetch returned, so the binder gets this repository only on
            // success.
            sseHelper.setRepository(this@VideoRepositoryImpl)

            liveSessions.value = response.items
            mLiveSessionsLoaded = true

            Result.Success(Unit)
        } catch (exception: Exception) {
            handleError(exception)
        }
    }

    override suspend fun getVodById(id: String): Result<VOD> = withContext(dispatcher) {
        try {
            Result.Success(gamesGateway.getVod(id))
        } catch (exception: Exception) {
            handleError(exception)
        }
    }

    private fun getOrCreateSearchedVodList(filterHash: Int): MutableList<VOD> {
        synchronized(searchedVodsCache) {
            val cache = searchedVodsCache[filterHash]

            return if (cache == null) {
                searchedVodsCache[filterHash] = mutableListOf()
                searchedVodsCache[filterHash]!!
            } else {
                cache
            }
        }
    }

    /**
     * Fetches one session by id and merges it into the live list: a LIVE or PRE_LIVE session is
     * updated or inserted, and any other status removes it. Nothing happens before the list is
     * loaded or when the gateway returns no session. Gateway exceptions reach the caller instead
     * of going through handleError.
     */
    @Throws(IOException::class)
    override suspend fun updateVodStatus(videoSessionId: String, locale: String?) {
        val currentSessions = liveSessions.value ?: return

        val filter = VideoSessionFilter(sessionId = VideoSessionId(videoSessionId))
        val videoSession = gamesGateway.getVideoSessions(filter, 0, 1, locale)
            .items
            .firstOrNull() ?: return
        val currentSession = currentSessions.find { session -> session.id.value == videoSessionId }

        when (videoSession.status) {
            VideoStatus.LIVE, VideoStatus.PRE_LIVE -> {
                if (currentSession != null) {
                    // The copy is changed instead of currentSession so replaceItem can swap old
                    // for new, and the flow is assigned only when updateFrom reports a change.
                    val copy = currentSession.copy()
                    //If our session has updated, update the liveSessions variable
                    if (copy.updateFrom(videoSession)) {
                        liveSessions.value = currentSessions.replaceItem(currentSession, copy)
                    }
                } else {
                    liveSessions.value = currentSessions.insertOrAppend(videoSession)
                }
            }

            else -> {
                if (currentSession != null) {
                    liveSessions.value = currentSessions.withoutItem(currentSession)
                }
            }
        }
    }

    /**
     * A filter empties only its own list; the entry stays empty, so the next loadVODs refetches. A
     * null filter drops the cache of every filter.
     */
    override fun applyVodFilter(filter: VODFilter?) {
        synchronized(vodsCaches) {
            filter?.let {
                vodsCaches[it.hashCode()]?.clear()
            } ?: run {
                vodsCaches.clear()
            }
        }
    }

    /**
     * Loads the next page, appends it to the accumulated list and pushes the whole list to any
     * observer stream, while the returned LiveData gets only the new page. Example: after two
     * pages of 20, observers see 40 items and this call's result holds the last 20. Once the
     * stored response reports the last page loaded, it emits an empty success without a request.
     */
    override fun getNextSearchedVODsPage(searchFilter: SearchFilter): LiveData<Result<List<VOD>>> = liveData(dispatcher) {
        val searchResponse = synchronized(searchedVodsCache) { searchPageResponses[searchFilter.hashCode()] }
        if (searchResponse == null || !searchResponse.lastPageLoaded()) {
            // Loading is emitted before the request so observers can show progress while it runs.
            emit(Result.Loading())

            emit(
                try {
                    val result =
                        gamesGateway.getSearchVODs(searchFilter, searchResponse.nextOffset)

                    //Update cache and returning variable
                    val searchVodsCache = getOrCreateSearchedVodList(searchFilter.hashCode())
                    // The list, stream and page response change under one lock, so
                    // observeSearchVods and applyVodSearch see a consistent state; postValue is
                    // used because this runs on the dispatcher and not the main thread.
                    synchronized(searchedVodsCache) {
                        searchVodsCache.addAll(result.items)
                        searchedVodsCacheStreams[searchFilter.hashCode()]?.apply {
                            this.postValue(searchVodsCache.toList())
                        }

                        searchPageResponses[searchFilter.hashCode()] = result
                    }
                    Result.Success(result.items)
                } catch (ex: Exception) {
                    handleError<List<VOD>>(ex)
                }
            )
        } else {
            emit(Result.Success(listOf()))
        }
    }

    /**
     * With a filter, its list is emptied, its stream is set to an empty list and its paging is
     * reset; assigning value on the stream must happen on the main thread.
     */
    override fun applyVodSearch(searchFilter: SearchFilter?) {
        synchronized(searchedVodsCache) {
            searchFilter?.let {
                searchedVodsCache[it.hashCode()]?.clear()
                searchedVodsCacheStreams[it.hashCode()]?.value = emptyList()
                searchPageResponses[it.hashCode()] = null
            } ?: run {
                // With no filter the paging state and the cached lists are dropped; streams are kept
                // and get the first page again.
                searchPageResponses.clear()
                searchedVodsCache.clear()
            }
        }
    }

    /**
     * Resets the live session state so isVodAvailable reports false until the next successful
     * load; VOD and search caches stay as they are.
     */
    override fun clearVods() {
        liveSessions.value = null
        mLiveSessionsLoaded = false
    }

    /**
     * Every call with an equal-hash filter returns the same stream, created on first use; it holds
     * no value until a page load or applyVodSearch sets one.
     */
    override fun observeSearchVods(searchFilter: SearchFilter): LiveData<List<VOD>> {
        synchronized(searchedVodsCache) {
            if (searchedVodsCacheStreams[searchFilter.hashCode()] == null) {
                searchedVodsCacheStreams[searchFilter.hashCode()] = MutableLiveData()
            }
            return searchedVodsCacheStreams[searchFilter.hashCode()]!!
        }
    }

    override fun observeVodSessions(): Flow<List<VideoSession>?> {
        return liveSessions
    }

    /**
     * Logs at debug level only when a Timber tree is planted. Cancellations are not reported;
     * HttpExceptions go to reportHttpError and other exceptions to the diagnostics logger. The
     * returned error carries what mapException makes of the exception.
     */
    private fun <T> handleError(e: Exception): Result<T> {
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "Repository error while getting data: " + e.message)
        }
        //Do not log UnknownHostExceptions
        if (e !is CancellationException && e !is UnknownHostException) {
            if (e is HttpException) {
                reportHttpError(e)
            } else {
                diagnosticsLogger.logException(e)
            }
        }

        return Result.Error(mapException(e))
    }
}
