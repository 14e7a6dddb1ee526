/*
 * Contract that each tracker implements. trackNavigation and trackSearch have default bodies that
 * build a user-initiated SegmentTrackingEvent and pass it to trackSegmentEvent, so an
 * implementation must supply only the abstract methods. A class like CompositeTracker that
 * forwards trackSegmentEvent therefore also forwards these two calls.
 */
package com.rentefen.obs.commoncode.util.tracking

interface TrackingListener {
    fun trackScreen(screenEvent: ScreenTrackingEvent)
    fun trackSegmentEvent(segmentTrackingEvent: SegmentTrackingEvent)

    fun trackNavigation(destination: String) {
        trackSegmentEvent(
            SegmentTrackingEvent(
                eventId = EventNames.linkClicked,
                isUserInitiated = true,
                mapOf(
                    SegmentProperty.NAVIGATION_DESTINATION to destination
                )
            )
        )
    }

    /**
     * The screenId parameter is a plain String, stored under SEARCH_SCREEN_ID, not a
     * TrackedScreenId.
     */
    fun trackSearch(query: String, screenId: String) {
        trackSegmentEvent(
            SegmentTrackingEvent(
                eventId = EventNames.search,
                isUserInitiated = true,
                mapOf(
                    SegmentProperty.SEARCH_STRING to query,
                    SegmentProperty.SEARCH_SCREEN_ID to screenId
                )
            )
        )
    }

    fun trackWidgetEvent(widgetEvent: WidgetTrackingEvent)
    fun stopTracking()
    fun flush()
}
