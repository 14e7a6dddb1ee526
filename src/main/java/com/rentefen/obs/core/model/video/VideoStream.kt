/*
 * Describes one video stream whose fields are mostly optional, and derives its lifecycle status
 * from which of its start and end seconds are set.
 */
package com.rentefen.obs.core.model.video

import com.rentefen.obs.core.model.schedule.VideoStatus
import java.util.Date

data class VideoStream(
    val id: String,
    val streamType: StreamType? = null,
    val stream: String? = null,
    val alias: String? = null,
    val startSecs: Long? = null,
    val startTime: Date? = null,
    val endSecs: Long? = null,
    val path: String? = null,
    val tt: String? = null,
    val manifestUrl: String? = null,
    val location: String? = null,
) {
    val streamState: VideoStatus
        get() = when {
            // An end value wins even if start is null, so end alone reads as finished.
            endSecs != null -> VideoStatus.FINISHED
            startSecs != null -> VideoStatus.LIVE
            else -> VideoStatus.PRE_LIVE
        }
}
