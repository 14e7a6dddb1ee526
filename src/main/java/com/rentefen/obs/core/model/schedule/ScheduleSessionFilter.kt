/*
 * Holds optional criteria for video sessions: ids, exclusions, sport, date string, ceremony flags,
 * session states and paging values.
 */
package com.rentefen.obs.core.model.schedule

import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.video.VideoSessionId

/**
 * Every field has a default, so callers set only what they need; offset starts at 0 and maxCount
 * stays null unless given.
 */
data class ScheduleSessionFilter(
    val olympicDateString: String? = null,
    val id: VideoSessionId? = null,
    val ids: List<VideoSessionId>? = null,
    val sportId: SportId? = null,
    val superSession: VideoSessionId? = null,
    val excludedSessionIds: List<VideoSessionId>? = null,
    val sportCode: String? = null,
    val offset: Int = 0,
    val maxCount: Int? = null,
    val isCeremony: Boolean? = null,
    val isVictoryCeremony: Boolean? = null,
    val sessionStates: List<VideoStatus>? = null,
)
