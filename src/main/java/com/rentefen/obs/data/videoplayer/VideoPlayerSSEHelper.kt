/*
 * Bridges server-sent events to VideoRepository for video sessions and timeline markers.
 * Construction registers handlers for both id types. subscribe narrows the stream to one id with
 * UPDATED changes and opens the connection, and disconnect closes it. The repository is assigned
 * after construction, and events handled before that are only logged and dropped. Repository calls
 * run as coroutines in the scope given at construction.
 */
package com.rentefen.obs.data.videoplayer

import com.rentefen.obs.core.model.video.TimelineMarkerId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.data.eventsource.EventChangeType
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.SseEvent
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponseDef
import com.rentefen.obs.data.gateway.model.response.VideoTimelineMarkerResponseDef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class VideoPlayerSSEHelper(
    private val eventSourceClient: EventSource,
    scope: CoroutineScope
) {
    /**
     * Must be set from outside; the handlers check isInitialized rather than throw.
     */
    lateinit var repository: VideoRepository

    init {
        eventSourceClient.subscribe(VideoSessionId::class.java) { event ->
            handleSessionEvent(scope, event)
        }
        eventSourceClient.subscribe(TimelineMarkerId::class.java) { event ->
            handleTimelineMarkerEvent(scope, event)
        }
    }

    fun handleSessionEvent(scope: CoroutineScope, event: SseEvent<VideoSessionId>) {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, event.toString())
        if (!::repository.isInitialized) return
        if (event.changeType == EventChangeType.UPDATED) {
            // Session updates are ignored for videos the repository does not report as available;
            // the others refresh by cacheId.
            if (!repository.isVideoAvailable(event.id.value)) return
            scope.launch { repository.refreshVideoSession(event.cacheId) }
        }
    }

    fun handleTimelineMarkerEvent(scope: CoroutineScope, event: SseEvent<TimelineMarkerId>) {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, event.toString())
        if (!::repository.isInitialized) return
        if (event.changeType == EventChangeType.UPDATED) {
            // Marker updates skip the availability check and update status by marker id and
            // cacheId.
            scope.launch { repository.updateVideoStatus(event.id.value, event.cacheId) }
        }
    }

    fun subscribe(sessionId: String) {
        // The filter is set before connect, limiting events to this id, UPDATED changes, and
        // session and timeline marker responses.
        eventSourceClient.filterBy(
            id = sessionId,
            changeTypes = listOf(EventChangeType.UPDATED),
            responseDefs = listOf(
                VideoSessionResponseDef,
                VideoTimelineMarkerResponseDef
            )
        )
        eventSourceClient.connect()
    }

    fun disconnect() {
        eventSourceClient.disconnect()
    }
}
