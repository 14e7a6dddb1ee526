/*
 * A screen view event; parameters default to null, not to an empty map.
 */
package com.rentefen.obs.commoncode.util.tracking

data class ScreenTrackingEvent(
    val screenId: TrackedScreenId,
    val parameters: Map<String, String>? = null
)
