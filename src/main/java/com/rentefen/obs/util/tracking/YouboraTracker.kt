/*
 * Extends CompositeTracker to pass each screen and widget event to the Youbora plugin after the
 * base class has handled it. On flush and stopTracking it calls the plugin after the base class
 * does.
 */
package com.rentefen.obs.util.tracking

import android.content.Context
import com.rentefen.obs.commoncode.util.tracking.CompositeTracker
import com.rentefen.obs.commoncode.util.tracking.ScreenTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.WidgetTrackingEvent

class YouboraTracker(
    private val youbora: com.npaw.youbora.lib6.plugin.Plugin,
    initiallyEnabled: Boolean,
    context: Context,
) : CompositeTracker(context, initiallyEnabled) {

    override fun trackScreen(screenEvent: ScreenTrackingEvent) {
        super.trackScreen(screenEvent)
        youbora.u2().d(screenEvent.screenId.value)
        logTrackingString("screen event: -> ${YouboraTracker::class.java.simpleName} ${screenEvent.screenId}")
    }

    override fun trackWidgetEvent(widgetEvent: WidgetTrackingEvent) {
        super.trackWidgetEvent(widgetEvent)
        with (youbora.u2()) {
            c(
                widgetEvent.screenId.value,
                widgetEvent.parameters.toMutableMap(),
            )
        }
        logTrackingString("widget event: ${widgetEvent.parameters}")
    }

    override fun flush() {
        super.flush()
        youbora.p0()
    }

    override fun stopTracking() {
        super.stopTracking()
        youbora.o0()
    }
}
