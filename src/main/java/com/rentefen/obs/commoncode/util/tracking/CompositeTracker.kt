/*
 * Forwards each tracking call to every registered listener in the order they were added, so one
 * TrackingListener can stand for many. Subclasses register listeners through addTracker; with none
 * added, every call does nothing. The interface's default trackNavigation and trackSearch call
 * trackSegmentEvent here, so they reach every listener too. logTrackingString is separate and
 * writes a string to the log and, when enabled, to a toast.
 */
package com.rentefen.obs.commoncode.util.tracking

import android.content.Context
import android.widget.Toast
import timber.log.Timber

abstract class CompositeTracker(
    private val context: Context,
    private val enabled: Boolean
) : TrackingListener {

    /**
     * Duplicates are not filtered, so a listener added twice receives each event twice.
     */
    private val trackers: MutableList<TrackingListener> = mutableListOf()

    override fun trackScreen(screenEvent: ScreenTrackingEvent) {
        trackers.forEach { it.trackScreen(screenEvent) }
    }

    override fun trackSegmentEvent(segmentTrackingEvent: SegmentTrackingEvent) {
        trackers.forEach { it.trackSegmentEvent(segmentTrackingEvent) }
    }

    override fun trackWidgetEvent(widgetEvent: WidgetTrackingEvent) {
        trackers.forEach { it.trackWidgetEvent(widgetEvent) }
    }

    override fun flush() {
        trackers.forEach { it.flush() }
    }

    override fun stopTracking() {
        trackers.forEach { it.stopTracking() }
    }

    open fun addTracker(tracker: TrackingListener) {
        trackers += tracker
    }

    fun logTrackingString(trackingString: String) {
        // Logs only when at least one Timber tree is planted; the null Throwable selects the
        // overload taking a throwable and a message.
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, trackingString)
        if (enabled) Toast.makeText(context, trackingString, Toast.LENGTH_SHORT).show()
    }
}
