/*
 * Fetches video sessions and schedule items from the games gateway and caches each fetched list
 * under the hash code of the filter that produced it. After every store, the per-filter lists are
 * flattened into one combined list, which the lookups and the status merges search. The
 * status-refresh methods fetch single records, merge them into matching cached objects through
 * updateFrom, and emit the changed ones on shared flows. Session state is guarded by the
 * videoSessions lock and item state by the scheduleItems lock. Load failures come back as
 * Result.Error, while status-refresh failures are logged and swallowed.
 */
package com.rentefen.obs.data.schedule

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.ScheduleItemFilter
import com.rentefen.obs.core.model.schedule.ScheduleItemId
import com.rentefen.obs.core.model.schedule.ScheduleItemStatusUpdate
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoSessionStatusUpdate
import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.cache.DataCache
import com.rentefen.obs.data.gateway.games.GamesService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * When applyForcedStatus is set, each fetched session has its status overwritten with
 * forcedScheduleStatus. When clearStreams is set, each fetched session has its stream nulled. Both
 * rules apply only to sessions, never to schedule items.
 */
class ScheduleRepositoryImpl(
        private val gamesGateway: GamesService,
        private val coreModelCache: DataCache,
        private val sseHelper: ScheduleSSEHelper,
        private val applyForcedStatus: Boolean,
        private val forcedScheduleStatus: VideoStatus,
        private val clearStreams: Boolean,
        diagnosticsLogger: DiagnosticsLogger,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository(diagnosticsLogger), ScheduleRepository {

    private val isDebug = true

    /**
     * Starts from isDebug, which is always true here.
     */
    override var debugLogging = isDebug

    override var timeZoneOption: TimeZoneOption = TimeZoneOption.LOCAL

    // Caching
    private val scheduleItemsCaches = hashMapOf<Int, MutableList<ScheduleItem>>()
    /**
     * Flattened union of every list in scheduleItemsCaches, rebuilt after each store; it also
     * serves as the lock for that map.
     */
    private val scheduleItems = mutableListOf<ScheduleItem>()

    /**
     * Keyed by filter.hashCode(), so two filters with the same hash share one slot and overwrite
     * each other.
     */
    private val sessionsCaches = hashMapOf<Int, MutableList<VideoSession>>()
    private val videoSessions = mutableListOf<VideoSession>()

    // Emission channels and flows
    private val videoSessionUpdateChannel = MutableSharedFlow<List<VideoSessionStatusUpdate>>()
    /**
     * With the default MutableSharedFlow settings there is no replay or buffer, so emit suspends
     * until every current subscriber takes the value, and values emitted with no subscriber are
     * lost.
     */
    private val videoSessionUpdateFlow: SharedFlow<List<VideoSessionStatusUpdate>> = videoSessionUpdateChannel

    private val scheduleItemUpdateChannel = MutableSharedFlow<List<ScheduleItemStatusUpdate>>()
    private val scheduleItemUpdateFlow: SharedFlow<List<ScheduleItemStatusUpdate>> = scheduleItemUpdateChannel

    /**
     * Checks only the flattened schedule-item list, so only items loaded through getScheduleItems
     * can match.
     */
    override fun isSessionSelected(id: String): Boolean {
        synchronized(scheduleItems) {
            return scheduleItems.any { it.id.value == id }
        }
    }

    /**
     * Checks only the flattened session list filled by loadFieldsOfPlay and getScheduleSessions.
     */
    override fun isSessionReminderSet(id: String): Boolean {
        synchronized(videoSessions) {
            return videoSessions.any { it.id.value == id }
        }
    }

    /**
     * Fetched lists go into the same map that getScheduleSessions reads, so a later
     * getScheduleSessions call with an equal filter returns this list from cache. Unlike that
     * method, this one does not save to coreModelCache and does not register with sseHelper.
     */
    override suspend fun loadFieldsOfPlay(filter: ScheduleSessionFilter): Result<List<VideoSession>> = withContext(dispatcher) {
        try {
            val page = gamesGateway.getFieldsOfPlay(filter)
            val sessions = page.items
            // Apply custom logic
            if (applyForcedStatus) {
                // Mutates the gateway's objects in place, so the returned list and the cache both
                // see the forced values.
                sessions.forEach { it.status = forcedScheduleStatus }
            }
            if (clearStreams) {
                sessions.forEach { it.stream = null }
            }

            val listKey = filter.hashCode()

            synchronized(videoSessions) {
                // The cache gets its own list, but its elements are the same objects as in the
                // returned list, so later updateFrom merges show through both.
                sessionsCaches[listKey] = mutableListOf()
                sessionsCaches[listKey]?.addAll(sessions)
            }
            // Called after the lock is released; the rebuild takes the same lock again itself.
            rebuildVideoSessionsCache()

            Result.Success(sessions)
        } catch (e: Exception) {
            // The check skips building the message when no Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "Repository error while getting data: ${e.message}")
            }

            // Cancellation and unknown-host failures are not reported to diagnostics. HTTP errors
            // go to reportHttpError, and all other errors go to logException.
            if (e !is CancellationException && e !is UnknownHostException) {
                when (e) {
                    is HttpException -> reportHttpError(e)
                    else -> diagnosticsLogger.logException(e)
                }
            }
            Result.Error(mapException(e))
        }
    }

    /**
     * Fetches the given ids and merges them into the already cached sessions. Sessions that are
     * not cached yet are not added.
     */
    override suspend fun refreshScheduleSessions(sessionIds: List<VideoSessionId>): Result<Unit> =
            withContext(dispatcher) {
            try {
                val filter = ScheduleSessionFilter(ids = sessionIds)
                val page = gamesGateway.getScheduleSessions(filter)

                applySessionUpdates(page.items)

                Result.Success(Unit)
            } catch (e: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.e(null as Throwable?, "Repository error while getting data: ${e.message}")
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

    /**
     * On a cache hit without forceApi, the stored mutable list itself is returned. For example,
     * two calls with equal filters cost one request, unless the second passes forceApi = true.
     */
    override suspend fun getScheduleSessions(filter: ScheduleSessionFilter, forceApi: Boolean): Result<List<VideoSession>> = withContext(dispatcher) {
        try {
            val listKey = filter.hashCode()

            if (sessionsCaches[listKey] != null && !forceApi) {
                logDebug("Loaded video sessions from cache")
                return@withContext Result.Success(sessionsCaches[listKey]!!)
            }

            val page = gamesGateway.getScheduleSessions(filter)

            val sessions = page.items

            if (applyForcedStatus) {
                sessions.forEach { it.status = forcedScheduleStatus }
            }
            if (clearStreams) {
                sessions.forEach { it.stream = null }
            }

            synchronized(videoSessions) {
                sessionsCaches[listKey] = mutableListOf()
                sessionsCaches[listKey]?.addAll(sessions)
            }
            rebuildVideoSessionsCache()

            // Runs on every API load (not on cache hits) and hands this repository to the SSE
            // helper.
            sseHelper.setRepository(this@ScheduleRepositoryImpl)
            coreModelCache.saveVideoSessions(sessions)

            logDebug("Loaded video sessions from API")

            Result.Success(sessions)
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "Repository error while getting data: ${e.message}")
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
    /**
     * Pages through the gateway from offset 0, following nextOffset until hasNext is false. For
     * example, if the server answers with nextOffset 50, then 100, and then hasNext false, three
     * requests are made and all their items are joined in order.
     */
    override suspend fun getScheduleItems(filter: ScheduleItemFilter, forceApi: Boolean): Result<List<ScheduleItem>> = withContext(dispatcher) {
        try {
            val listKey = filter.hashCode()
            if (scheduleItemsCaches[listKey] != null && !forceApi) {
                logDebug("Loaded session items from cache")
                return@withContext Result.Success(scheduleItemsCaches[listKey]!!)
            }

            val allItems = mutableListOf<ScheduleItem>()
            var nextOffset = 0

            while (true) {
                val page = gamesGateway.getScheduleItems(filter, offset = nextOffset)
                allItems.addAll(page.items)
                if (page.hasNext) {
                    nextOffset = page.nextOffset
                } else {
                    break
                }
            }

            synchronized(scheduleItems) {
                scheduleItemsCaches[listKey] = mutableListOf()
                scheduleItemsCaches[listKey]?.addAll(allItems)
            }
            rebuildScheduleItemsCache()

            logDebug("Loaded session items from API")

            Result.Success(allItems)
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "Repository error while getting data: ${e.message}")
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

    /**
     * Each family is cleared under its own lock, so another thread can briefly see items cleared
     * while sessions are still present.
     */
    override fun clearSchedule() {
        synchronized(scheduleItems) {
            scheduleItemsCaches.clear()
            scheduleItems.clear()
        }
        synchronized(videoSessions) {
            sessionsCaches.clear()
            videoSessions.clear()
        }
    }

    /**
     * Only the first session of the returned page is used. An empty page returns without emitting
     * anything, and any exception is logged and not rethrown.
     */
    override suspend fun updateSessionStatus(sessionId: String, include: String?) = withContext(dispatcher) {
        try {
            val filter = ScheduleSessionFilter(id = VideoSessionId(sessionId))
            val page = gamesGateway.getScheduleSessions(filter, 0, 1, include)
            val session = page.items.firstOrNull() ?: return@withContext
            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "Session received, status = ${session.status}")
            }
            applySessionUpdates(listOf(session))
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "${e.message}")
            }
            diagnosticsLogger.logException(e)
        }

        // Makes Unit the value of the withContext block on every path.
        Unit
    }

    /**
     * Unlike session updates, each changed item is emitted as its own one-element list.
     */
    override suspend fun updateScheduleStatus(scheduleItemId: String, include: String?) = withContext(dispatcher) {
        try {
            val filter = ScheduleItemFilter(itemId = ScheduleItemId(scheduleItemId))
            val page = gamesGateway.getScheduleItems(filter, 0, 1, include)
            val item = page.items.firstOrNull() ?: return@withContext

            if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "Updated session item with id = ${item.id}, status = ${item.status}, sessionId = ${item.scheduleSession?.id ?: "null"}")
            }

            // The matches are copied under the lock so that updateFrom and the suspending emit run
            // outside it; Kotlin does not allow suspending inside synchronized.
            val targetItems = synchronized(scheduleItems) { scheduleItems.filter { it.id.value == scheduleItemId } }
            // Only items whose updateFrom returns true are kept. The same id can match several
            // objects when it was cached under more than one filter.
            val changedItems = targetItems.filter { it.updateFrom(item) }
            // Each changed item is emitted as its own update
            changedItems.forEach { si ->
                scheduleItemUpdateChannel.emit(listOf(ScheduleItemStatusUpdate.from(si)))
            }
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "${e.message}")
            }
            diagnosticsLogger.logException(e)
        }

        Unit
    }

    /**
     * Subscribers see the read-only view of the session update channel.
     */
    override fun observeSessionStatusUpdates(): SharedFlow<List<VideoSessionStatusUpdate>> = videoSessionUpdateFlow

    override fun observeScheduleStatusUpdates(): SharedFlow<List<ScheduleItemStatusUpdate>> = scheduleItemUpdateFlow

    /**
     * Items cached under several filters appear once per list in the result.
     */
    private fun rebuildVideoSessionsCache() {
        synchronized(videoSessions) {
            videoSessions.clear()
            videoSessions.addAll(sessionsCaches.values.flatten())
        }
    }

    private fun rebuildScheduleItemsCache() {
        synchronized(scheduleItems) {
            scheduleItems.clear()
            scheduleItems.addAll(scheduleItemsCaches.values.flatten())
        }
    }

    /**
     * The incoming copies get the same forced-status and stream rules as loaded sessions before
     * being merged, so a merge cannot undo them.
     */
    private suspend fun applySessionUpdates(updates: List<VideoSession>) {
        // Apply custom logic
        if (applyForcedStatus) {
            updates.forEach { it.status = forcedScheduleStatus }
        }
        if (clearStreams) {
            updates.forEach { it.stream = null }
        }

        val list = mutableListOf<VideoSessionStatusUpdate>()
        updates.forEach { update ->
            val targetItems = synchronized(videoSessions) { videoSessions.filter { it.id == update.id } }
            val affectedItems = targetItems.filter { it.updateFrom(update) }
            list.addAll(affectedItems.map { VideoSessionStatusUpdate.from(it) })
        }
        // The list is emitted even when it is empty, so subscribers can receive a batch with no
        // updates.
        videoSessionUpdateChannel.emit(list)
    }
}
