/*
 * Extends CompositeTracker so that screen and widget events also go to Firebase Analytics, after
 * the base class has handled each event. Screen views with the EMPTY id reach the base class but
 * are not logged to Firebase. flush turns Firebase collection on and stopTracking turns it off,
 * each after the base class call.
 */
package com.rentefen.obs.util.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.rentefen.obs.commoncode.util.tracking.CompositeTracker
import com.rentefen.obs.commoncode.util.tracking.ScreenTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.TrackedScreenIdConstants
import com.rentefen.obs.commoncode.util.tracking.WidgetTrackingEvent

internal class AnalyticsTracker(
    context: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    initiallyEnabled: Boolean,
) : CompositeTracker(context, initiallyEnabled) {
    override fun trackScreen(screenEvent: ScreenTrackingEvent) {
        super.trackScreen(screenEvent)
        if (screenEvent.screenId == TrackedScreenIdConstants.EMPTY) {
            return
        }
        val params = Bundle().apply {
            putString("screen_id", screenEvent.screenId.value)
        }
        firebaseAnalytics.logEvent("ScreenView", params)
        logTrackingString("screen event: ${screenEvent.screenId}")
    }

    override fun trackWidgetEvent(widgetEvent: WidgetTrackingEvent) {
        super.trackWidgetEvent(widgetEvent)
        // Each parameter becomes a string extra. A parameter named screen_id is overwritten by the
        // event's screen id.
        val params = createBundle(widgetEvent.parameters).apply {
            putString("screen_id", widgetEvent.screenId.value)
        }
        firebaseAnalytics.logEvent("WidgetEvent", params)
        logTrackingString("widget event: ${widgetEvent.parameters}")
    }

    override fun flush() {
        super.flush()
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    private fun createBundle(map: Map<String, String>): Bundle {
        val bundle = Bundle()
        map.keys.forEach { key -> bundle.putString(key, map.getValue(key)) }
        return bundle
    }

    override fun stopTracking() {
        super.stopTracking()
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
    }
}
