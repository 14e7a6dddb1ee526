/*
 * Preview values for one video: the ids and image URL are nullable, and every other field is a
 * required string.
 */
package com.rentefen.obs.widget_videos.model

import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId

data class VideoPreview(
    val sessionId: VideoSessionId?,
    val vodId: VodId?,
    val imageUrl: String?,
    val duration: String,
    val sports: String,
    val eventName: String,
    val videoType: String,
    val timeOfPosting: String
)
