/*
 * Holds the fixed event identifiers that SegmentTrackingEvent carries. Each wraps its name in
 * SegmentEventId, so a plain String cannot be passed where an event identifier is expected. The
 * object is created once, and every field is a val, so all callers share the same values.
 * Comparing two identifiers compares their wrapped strings.
 */
package com.rentefen.obs.commoncode.util.tracking

object EventNames {
    /**
     * TrackingListener.trackNavigation sends this one.
     */
    val linkClicked = SegmentEventId("Link Clicked")
    val contentShared = SegmentEventId("Content Shared")
    /**
     * TrackingListener.trackSearch sends this one.
     */
    val search = SegmentEventId("Search")
    val filterSelected = SegmentEventId("Filter Selected")
    val tableSorted = SegmentEventId("Table Sorted")

    val screenId = SegmentEventId("Screen")
    val videoLoaded = SegmentEventId("Video Loaded")

    /**
     * One identifier for each content playback state, separate from the ad events below.
     */
    val videoContentPlay = SegmentEventId("Video Content Play")
    val videoContentStarted = SegmentEventId("Video Content Started")
    val videoContentPlaying = SegmentEventId("Video Content Playing")
    val videoContentPaused = SegmentEventId("Video Content Paused")
    val videoContentResumed = SegmentEventId("Video Content Resumed")
    val videoContentCompleted = SegmentEventId("Video Content Completed")
    val chromecastActivated = SegmentEventId("Chromecast Activated")

    val videoAdStarted = SegmentEventId("Video Ad Started")
    val videoAdPlaying = SegmentEventId("Video Ad Playing")
    val videoAdCompleted = SegmentEventId("Video Ad Completed")

    /**
     * Application lifecycle events, next to the app version and background keys in
     * SegmentProperty.
     */
    val screenHeartbeat = SegmentEventId("Screen Heartbeat")
    val applicationInstalled = SegmentEventId("Application Installed")
    val applicationOpened = SegmentEventId("Application Opened")
    val applicationForegrounded = SegmentEventId("Application Foregrounded")
    val applicationUpdated = SegmentEventId("Application Updated")
    val applicationBackgrounded = SegmentEventId("Application Backgrounded")
}
