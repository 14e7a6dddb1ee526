package com.rentefen.obs.core.model.video

import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.PhaseId
import java.io.Serializable

/**
 * Arguments that can be used to start playback
 *
 * @property videoSessionId The ID of session to play back
 * @property vodId The ID of vod to play back
 * @property eventUnitId The ID of event unit to play back
 * @property phaseId The ID of phase to play back
 */
data class VideoPlayerArgs(
    val videoSessionId: VideoSessionId? = null,
    val vodId: VodId? = null,
    val eventUnitId: EventUnitId? = null,
    val phaseId: PhaseId? = null,
    val sportDataOnly: Boolean = false,
    val videoType: VideoType? = null
) : Serializable
