/*
 * Holds the view state of one video player session. Most fields are fixed when the object is
 * built. Markers, publish date, status and stream are mutable, so updateFrom can refresh them in
 * place from a newer mapping of the same session.
 */
package com.rentefen.obs.widget_videoplayer.model

import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.VideoMarkerViewData
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.VideoThumbViewData
import java.util.Date

data class VideoPlayerSessionViewData(
    var markers: List<VideoMarkerViewData>? = null,
    var broadcastPublished: Date? = null,
    var status: VideoStatus = VideoStatus.UNSCHEDULED,
    var stream: VideoStream? = null,
    val sessionId: VideoSessionId,
    val externalId: String? = null,
    val commentaryTracks: List<VideoCommentaryViewData>? = null,
    val startTimeInSec: Double,
    val videoThumbViewData: VideoThumbViewData? = null,
    val thumbnail: String? = null,
    val videoInfoViewData: VideoInfoViewData? = null,
    val sportCode: String? = null,
    val countriesCodes: List<String>? = null,
    val broadcastStart: Date? = null,
    val hasFieldsOfPlay: Boolean = false,
) {
    /**
     * Copies only the four var fields. The session id, start time, thumbnails, commentary tracks
     * and other vals keep their first values, so a newer mapping with a different start offset
     * does not move the start point.
     */
    fun updateFrom(newViewData: VideoPlayerSessionViewData) {
        markers = newViewData.markers
        broadcastPublished = newViewData.broadcastPublished
        stream = newViewData.stream
        status = newViewData.status
    }
}
