/*
 * Like ScreenTrackingEvent, but parameters is required and never null.
 */
package com.rentefen.obs.commoncode.util.tracking

data class WidgetTrackingEvent(
    val screenId: TrackedScreenId,
    val parameters: Map<String, String>
)
