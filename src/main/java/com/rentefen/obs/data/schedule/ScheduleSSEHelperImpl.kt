/*
 * Bridges server-sent events to the schedule repository. On construction it subscribes to session
 * and schedule item events and registers a listener on the event source. Events have an effect
 * only after setRepository supplies a repository. Only UPDATED events pass through, and only for
 * ids that the repository reports as selected or reminder-set; the update then runs in the given
 * scope. The listener callback clears the whole schedule.
 */
package com.rentefen.obs.data.schedule

import com.rentefen.obs.core.model.schedule.ScheduleItemId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.repository.ScheduleRepository
import com.rentefen.obs.data.eventsource.EventChangeType
import com.rentefen.obs.data.eventsource.EventSource
import com.rentefen.obs.data.eventsource.SseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ScheduleSSEHelperImpl(
    eventSourceClient: EventSource,
    private val scope: CoroutineScope,
) : ScheduleSSEHelper {

    /**
     * Null until setRepository is called; every handler checks it and does nothing while it is
     * null.
     */
    private var repository: ScheduleRepository? = null

    init {
        eventSourceClient.subscribe(VideoSessionId::class.java) { event ->
            handleSessionEvent(event)
        }
        eventSourceClient.subscribe(ScheduleItemId::class.java) { event ->
            handleScheduleItemEvent(event)
        }
        eventSourceClient.setListener {
            refreshRepository()
        }
    }

    private fun handleSessionEvent(event: SseEvent<VideoSessionId>) {
        Timber.d(event.toString())
        if (event.changeType == EventChangeType.UPDATED) {
            onSessionUpdatedFromSSE(
                id = (event.id as VideoSessionId).value,
                status = event.cacheId
            )
        }
    }

    private fun handleScheduleItemEvent(event: SseEvent<ScheduleItemId>) {
        Timber.d(event.toString())
        if (event.changeType == EventChangeType.UPDATED) {
            onScheduleItemUpdatedFromSSE(
                (event.id as ScheduleItemId).value,
                event.cacheId
            )
        }
    }

    private fun refreshRepository() {
        repository?.clearSchedule()
    }

    override fun setRepository(repository: ScheduleRepository) {
        this.repository = repository
    }

    private fun onScheduleItemUpdatedFromSSE(
        id: String,
        status: String?
    ) {
        repository?.let { scheduleRepo ->
            if (!scheduleRepo.isSessionSelected(id)) return
            // Reads repository again inside the coroutine, so a repository set between the launch
            // and the run receives the update.
            scope.launch {
                repository?.updateScheduleStatus(id, status)
            }
        }
    }

    private fun onSessionUpdatedFromSSE(
        id: String,
        status: String?
    ) {
        repository?.let { scheduleRepo ->
            if (!scheduleRepo.isSessionReminderSet(id)) return
            scope.launch {
                repository?.updateSessionStatus(id, status)
            }
        }
    }

}
