/*
 * Event passed to trackSegmentEvent: typed properties and plain string parameters are kept apart,
 * and both are optional.
 */
package com.rentefen.obs.commoncode.util.tracking

data class SegmentTrackingEvent(
    val eventId: SegmentEventId,
    val isUserInitiated: Boolean,
    val segmentProperties: Map<SegmentProperty, Any>? = null,
    val trackingParameters: Map<String, String>? = null
)
