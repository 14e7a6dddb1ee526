/*
 * Immutable value holding optional timeline marker criteria: a marker id, a session id, marker
 * types and country ids, each defaulting to null.
 */
package com.rentefen.obs.core.model.video.filters

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.video.TimelineMarkerId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoTimelineMarkerType

data class TimelineMarkerFilter(
    val markerId: TimelineMarkerId? = null,
    val sessionId: VideoSessionId? = null,
    val types: List<VideoTimelineMarkerType>? = null,
    val countryIds: List<CountryId>? = null
)
