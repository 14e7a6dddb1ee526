/*
 * Builds a flattened status snapshot of a VideoSession; from computes the flags once, so later
 * changes to the session do not reach the snapshot.
 */
package com.rentefen.obs.core.model.video

import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.schedule.VideoStatus

data class VideoSessionStatusUpdate constructor(
    val id: VideoSessionId,
    val title: String? = null,
    val isLive: Boolean,
    val isLiveOrPreLive: Boolean,
    val isScheduled: Boolean,
    val status: VideoStatus,
    val markers: List<VideoTimelineMarker>? = null,
    val sessionHasStream: Boolean,
    val sportId: SportId? = null
) {
    companion object {
        fun from(session: VideoSession): VideoSessionStatusUpdate {
            // Markers are not passed, so they stay null; isScheduled is true only for SCHEDULED,
            // so a PRE_LIVE session gives false here but true for isLiveOrPreLive.
            return VideoSessionStatusUpdate(
                id = session.id,
                title = session.title,
                isLive = session.isLive,
                isLiveOrPreLive = session.isLiveOrPrelive,
                isScheduled = session.status == VideoStatus.SCHEDULED,
                status = session.status,
                sessionHasStream = session.hasStream,
                sportId = session.sport?.id
            )
        }
    }
}
