// Stand-in for the video-analytics library com.npaw.youbora (no registry serves it; the service
// can't be had), written from this app's callers, which use these minified names: the plugin
// keeps what it is given (options, activity, player adapters) and logs each event it is sent
// through Timber instead of sending it to the service.
package com.npaw.youbora.lib6.plugin

import android.app.Activity
import android.content.Context
import com.npaw.youbora.lib6.adapter.b
import timber.log.Timber

class Plugin(private val options: Options, private val context: Context) {
    private var activity: Activity? = null
    var adapter: b? = null
        private set
    private var adsAdapter: b? = null
    private val session = AppSession()

    /** The app session: its start, the screens shown and the app's own events. */
    inner class AppSession {
        private var dimensions: Map<String, String> = emptyMap()
        private var screen: String? = null

        fun a(screenName: String?, dimensions: Map<String, String>) {
            this.dimensions = dimensions
            screen = screenName
            log("session start: screen=$screenName dimensions=$dimensions")
        }

        fun d(screenName: String) {
            screen = screenName
            log("navigation: $screenName")
        }

        fun c(eventName: String, dimensions: Map<String, String>) {
            log("event: $eventName $dimensions")
        }
    }

    fun u2(): AppSession = session

    fun J2(): Options = options

    fun w0(): String? = options.accountCode

    fun x4(activity: Activity?) {
        this.activity = activity
        log("activity: $activity")
    }

    fun y4(adapter: b?) {
        this.adapter = adapter
        log("player adapter: $adapter")
    }

    fun z4(adapter: b?) {
        adsAdapter = adapter
        log("ads adapter: $adapter")
    }

    fun I3() {
        log("player adapter removed: $adapter")
        adapter = null
    }

    fun K3() {
        log("ads adapter removed: $adsAdapter")
        adsAdapter = null
    }

    fun p0() {
        log("flush")
    }

    fun o0() {
        log("stop")
    }

    private fun log(event: String) {
        if (options.enabled) Timber.d("Youbora (%s): %s; %s", options.accountCode, event, options)
    }
}
