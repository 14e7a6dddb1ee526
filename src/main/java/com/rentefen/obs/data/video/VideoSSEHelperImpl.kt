/*
 * Connects a server-sent event stream to a VodRepository that is handed in later through
 * setRepository. The constructor subscribes to VideoSessionId events and registers a listener on
 * the event source. Only UPDATED events launch a coroutine on the given scope to refresh that
 * video's status, and listener calls clear the stored videos. Until setRepository runs, both paths
 * do nothing.
 */
package com.rentefen.obs.data.video

import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.repository.VodRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.eventsource.EventChangeType
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.SseEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

internal class VideoSSEHelperImpl(
    eventSourceClient: EventSource,
    scope: CoroutineScope,
    diagnosticsLogger: DiagnosticsLogger
) : VideoRepositoryBinder {

    /**
     * Set only through setRepository. Both handlers check isInitialized first, so events that
     * arrive earlier are dropped, not queued.
     */
    private lateinit var repository: VodRepository

    init {
        eventSourceClient.subscribe(VideoSessionId::class.java) { sseEvent ->
            onSseEvent(scope, diagnosticsLogger, sseEvent)
        }
        eventSourceClient.setListener { dispatchToRepository() }
    }

    private fun onSseEvent(
        scope: CoroutineScope,
        diagnosticsLogger: DiagnosticsLogger,
        event: SseEvent<VideoSessionId>
    ) {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, event.toString())
        if (!this::repository.isInitialized) {
            return
        }

        if (event.changeType == EventChangeType.UPDATED) {
            scope.launch {
                // Exceptions are caught here and sent to the diagnostics logger instead of
                // escaping the launched coroutine.
                try {
                    repository.updateVodStatus(event.id.value, event.cacheId)
                } catch (e: Exception) {
                    if (Timber.treeCount() > 0) Timber.d(null as Throwable?, e.message.toString())
                    diagnosticsLogger.logException(e)
                }
            }
        }
    }

    private fun dispatchToRepository() {
        if (this::repository.isInitialized) {
            repository.clearVods()
        }
    }

    override fun setRepository(repository: VodRepository) {
        this.repository = repository
    }
}
