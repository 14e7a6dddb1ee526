/*
 * Holds the JSON:API type and the attribute and relationship keys that VideoTimelineMarkerResponse
 * binds its properties to.
 */
package com.rentefen.obs.data.gateway.model.response

object VideoTimelineMarkerResponseDef : AbstractResponseDef() {

    /**
     * TYPE repeats this literal as a constant usable in annotations, so change both together.
     */
    override val type = "TimelineMarker"

    internal const val TYPE = "TimelineMarker"
    internal const val TITLE = "title"
    internal const val TIMESTAMP = "timestamp"
    internal const val MARKER_TYPE = "timelineMarkerType"
    internal const val DESCRIPTION = "description"
    internal const val HIGHLIGHT_TYPE = "highlightType"


    internal object Relationships {
        internal const val EVENT_UNIT = "eventUnit"
        internal const val PHASE = "phase"
        internal const val SCHEDULE_SESSION = "scheduleSession"
        internal const val TAGS = "tags"
    }

}
