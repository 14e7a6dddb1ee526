/*
 * Lists timeline marker kinds; lookup by exact, case-sensitive name falls back to CUSTOM, null
 * included.
 */
package com.rentefen.obs.core.model.video

enum class VideoTimelineMarkerType {
    CHAPTER,
    HIGHLIGHT,
    PARTICIPATION,
    CUSTOM,
    ;

    companion object {
        fun getMarker(name: String?): VideoTimelineMarkerType = values().find { it.name == name } ?: CUSTOM
    }
}
