/*
 * Models a video session with its schedule, stream and promotion data, and derives playback-facing
 * state from it. Broadcast times, status, active schedule item and stream are mutable, so an
 * existing instance can take in refreshed data through updateFrom, which reports whether anything
 * changed; the other fields keep their constructed values. Stream type, liveness and item counts
 * are read from the current field values on each call.
 */
package com.rentefen.obs.core.model.video

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.VideoStatus
import java.util.Date

/**
 * Unwraps each ID to its raw string, keeping order and duplicates; an empty list gives an empty
 * list.
 */
fun List<VideoSessionId>.asStringList(): List<String> = map { it.value }

data class VideoSession(
    val id: VideoSessionId,
    var broadcastStart: Date? = null,
    var broadcastEnd: Date? = null,
    var broadcastPublished: Date? = null,
    var broadcastUnpublished: Date? = null,
    var status: VideoStatus = VideoStatus.UNSCHEDULED,
    val title: String? = null,
    val fieldsOfPlay: List<VideoFieldOfPlay>? = null,
    val markers: List<VideoTimelineMarker>? = null,
    val countries: List<Country>? = null,
    val sport: Sport? = null,
    val ferVOD: VOD? = null,
    val highlightVod: VOD? = null,
    val promotionStatus: PromotionStatus? = null,
    val thumbnail: ImageAsset? = null,
    val competitionDate: String? = null,
    val hasAwardIndicator: Boolean = false,
    val scheduleItemCount: Int = 0,
    val phaseCount: Int = 0,
    val eventUnitCount: Int = 0,
    var stream: VideoStream? = null,
    val commentaries: List<VideoCommentary>? = null,
    val code: String? = null,
    val superSession: VideoSessionId? = null,
    val isCeremony: Boolean = false,
    val isVictoryCeremony: Boolean = false,
    var activeScheduleItem: ScheduleItem? = null,
    val scheduleItems: List<ScheduleItem>? = null,
    val raceDataOnly: Boolean = false,
    val videoSessionType: VideoSessionType? = null
) {
    /**
     * Picks the count for the timeline mode: with phaseCount 3 and eventUnitCount 12, true returns
     * 3 and false returns 12.
     */
    fun availableItemCount(timelinePhases: Boolean) =
        if (timelinePhases) phaseCount else eventUnitCount

    /**
     * Null whenever no schedule item is active.
     */
    val activeScheduleItemId get() = activeScheduleItem?.id

    // Without a known stream type, promoted sessions are treated as VOD and others as live streams
    fun resolveStreamType(): StreamType {
        return if (stream?.streamType.isNullOrUnknown()) {
            if (promotionStatus == PromotionStatus.PROMOTED) StreamType.VOD else StreamType.STREAM
        } else stream?.streamType!!
    }

    /**
     * False when superSession is null, and also when fieldsOfPlay is null or empty even if a
     * superSession is set.
     */
    val hasFieldsOfPlay: Boolean
        get() = superSession != null && !fieldsOfPlay.isNullOrEmpty()

    val hasStream: Boolean
        get() = stream != null

    val isLive: Boolean
        get() = status == VideoStatus.LIVE

    val isLiveOrPrelive: Boolean
        get() = status == VideoStatus.LIVE || status == VideoStatus.PRE_LIVE

    // Copies the mutable fields from the updated session; returns true if any of them changed
    fun updateFrom(updatedSession: VideoSession): Boolean {
        // Each comparison is made before its assignment, because afterwards the two values would
        // always be equal.
        val broadcastStartChanged = updatedSession.broadcastStart != broadcastStart
        broadcastStart = updatedSession.broadcastStart

        val broadcastEndChanged = updatedSession.broadcastEnd != broadcastEnd
        broadcastEnd = updatedSession.broadcastEnd

        val broadcastPublishedChanged = updatedSession.broadcastPublished != broadcastPublished
        broadcastPublished = updatedSession.broadcastPublished

        val broadcastUnpublishedChanged =
            updatedSession.broadcastUnpublished != broadcastUnpublished
        broadcastUnpublished = updatedSession.broadcastUnpublished

        val statusChanged = updatedSession.status != status
        status = updatedSession.status

        val activeScheduleItemChanged = updatedSession.activeScheduleItem != activeScheduleItem
        activeScheduleItem = updatedSession.activeScheduleItem

        val streamChanged = updatedSession.stream != stream
        stream = updatedSession.stream

        // Every field has already been copied by this point, so the result only reports change;
        // for example, if only status moved from SCHEDULED to LIVE, the other flags are false and
        // the result is true.
        return broadcastStartChanged or
                broadcastEndChanged or
                broadcastPublishedChanged or
                broadcastUnpublishedChanged or
                statusChanged or
                activeScheduleItemChanged or
                streamChanged
    }
}
