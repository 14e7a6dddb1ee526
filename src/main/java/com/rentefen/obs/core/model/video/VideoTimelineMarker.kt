/*
 * Models a marker on a video timeline, with a type, optional texts, tags and event links, and its
 * offset in seconds from a given date.
 */
package com.rentefen.obs.core.model.video

import com.rentefen.obs.core.model.schedule.EventPhase
import com.rentefen.obs.core.model.schedule.EventUnit
import java.util.Date

data class VideoTimelineMarker(
    val id: TimelineMarkerId,
    val markerType: VideoTimelineMarkerType?,
    val title: String? = null,
    val description: String? = null,
    val highlightType: HighlightType? = null,
    val timestamp: Date?,
    val videoSession: VideoSession? = null,
    var tags: List<ResourceTag>? = null,
    val eventUnit: EventUnit? = null,
    val phase: EventPhase? = null,
    val session: VideoSession? = null,
) {
    /**
     * Computed once when the marker is built; a null markerType yields false.
     */
    val hasFlagSupport: Boolean =
        markerType in listOf(
            VideoTimelineMarkerType.PARTICIPATION,
            VideoTimelineMarkerType.HIGHLIGHT,
            VideoTimelineMarkerType.CUSTOM,
        )

    fun getMarkerTime(date: Date?): Int? =
        if (date == null) null
        else {
            // Whole seconds from date to timestamp, truncated toward zero: timestamp 90500 ms and
            // date 30000 ms give 60; an earlier timestamp gives a negative value.
            timestamp?.time?.let {
                ((it - date.time) / 1000).toInt()
            }
        }
}
