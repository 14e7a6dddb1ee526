/*
 * Holds optional criteria for selecting video sessions. Every nullable field defaults to null, and
 * both exclusion flags default to true, so a filter built with no arguments still asks to leave
 * out demo sessions and sessions without video.
 */
package com.rentefen.obs.core.model.video.filters

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.VideoSessionId

data class VideoSessionFilter(
    val sessionId: VideoSessionId? = null,
    val videoSessionIds: List<VideoSessionId>? = null,
    val countryId: CountryId? = null,
    val sportCode: String? = null,
    val individualId: IndividualId? = null,
    val olympicDateString: String? = null,
    val maxCount: Int? = null,
    val sessionStates: List<VideoStatus>? = null,
    val sortType: VideoSessionSortType? = null,
    val excludedSessionIds: List<VideoSessionId>? = null,
    val excludeDemoSessions: Boolean = true,
    val excludeSessionsWithoutVideo: Boolean = true
)
