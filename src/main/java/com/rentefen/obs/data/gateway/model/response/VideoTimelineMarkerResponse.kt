/*
 * Maps a JSON:API timeline marker resource into the core VideoTimelineMarker model. The JSON:API
 * library fills the nullable properties from the attributes and relationships named in
 * VideoTimelineMarkerResponseDef. toCoreModel then parses the strings into enums and a date. It
 * resolves each relationship from the resource included in the same document, and otherwise falls
 * back to the bare linked id or, for the video session, to the optional DataCache.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.schedule.EventPhase
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.PhaseId
import com.rentefen.obs.core.model.video.HighlightType
import com.rentefen.obs.core.model.video.TimelineMarkerId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoTimelineMarker
import com.rentefen.obs.core.model.video.VideoTimelineMarkerType
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * The type must equal the resource type the backend sends, or the adapter will not build this
 * class for those resources.
 */
@JsonApi(
    type = VideoTimelineMarkerResponseDef.TYPE
)
data class VideoTimelineMarkerResponse(
    @field:Json(
        name = VideoTimelineMarkerResponseDef.TITLE
    )
    var title: String? = null,

    @field:Json(
        name = VideoTimelineMarkerResponseDef.TIMESTAMP
    )
    var timestamp: String? = null,

    @field:Json(
        name = VideoTimelineMarkerResponseDef.MARKER_TYPE
    )
    var timelineMarkerType: String? = null,

    @field:Json(
        name = VideoTimelineMarkerResponseDef.DESCRIPTION
    )
    var description: String? = null,

    @field:Json(
        name = VideoTimelineMarkerResponseDef.HIGHLIGHT_TYPE
    )
    var highlightType: String? = null,

    @field:Json(
        name = VideoTimelineMarkerResponseDef.Relationships.EVENT_UNIT
    )
    var eventUnit: HasOne<EventUnitResponse>? = null,

    @field:Json(
        name = VideoTimelineMarkerResponseDef.Relationships.PHASE
    )
    var phase: HasOne<PhaseResponse>? = null,

    @field:Json(
        name = VideoTimelineMarkerResponseDef.Relationships.SCHEDULE_SESSION
    )
    var scheduleSession: HasOne<VideoSessionResponse>? = null,

    @Json(
        name = VideoTimelineMarkerResponseDef.Relationships.TAGS
    )
    var tags: HasMany<ResourceTagResponse>? = null
) : Resource() {

    /**
     * Every attribute may be absent, so each mapped field accepts null. dataCache is only passed
     * on to tags and the video session, and leaving it null makes the session fallback yield null.
     */
    fun toCoreModel(
        dataCache: DataCache? = null
    ): VideoTimelineMarker {
        return VideoTimelineMarker(
            id = TimelineMarkerId(
                value = id
            ),
            markerType = VideoTimelineMarkerType.getMarker(
                name = timelineMarkerType
            ),
            title = title,
            description = description,
            highlightType = HighlightType.values().firstOrNull {
                // Exact, case-sensitive match on enum constant names, so an unknown or null value
                // gives a null highlightType instead of the exception valueOf would throw.
                it.name == highlightType
            },
            timestamp = when {
                timestamp != null -> {
                    // timestamp is a mutable property, so Kotlin cannot smart-cast it after the
                    // null check; the !! relies on that check.
                    timestamp!!.backendStringToDate()
                }
                else -> null
            },
            // Without an included resource, fall back to a model carrying only the linked id
            eventUnit = eventUnit?.get(
                document
            )?.toCoreModel() ?: eventUnit?.get()?.id?.let {
                EventUnit(
                    id = EventUnitId(
                        value = it
                    )
                )
            },
            phase = phase?.get(
                document
            )?.toCoreModel() ?: phase?.get()?.id?.let {
                EventPhase(
                    id = PhaseId(
                        value = it
                    )
                )
            },
            tags = tags?.get(
                document
            )?.mapNotNull {
                // Null entries are dropped, so the tag list can be shorter than the list of linked
                // ids.
                it?.toCoreModel(
                    dataCache = dataCache
                )
            },
            // Without an included resource, look the session up in the cache by its linked id
            videoSession = scheduleSession?.get(
                document
            )?.toCoreModel(
                dataCache = dataCache
            ) ?: scheduleSession?.get()?.id?.let {
                // If dataCache is null or holds no session for that id, videoSession ends up null.
                dataCache?.getVideoSession(
                    id = VideoSessionId(
                        value = it
                    )
                )
            }
        )
    }

}
