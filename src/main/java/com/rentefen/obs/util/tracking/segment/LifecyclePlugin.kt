/*
 * Turns Android lifecycle callbacks into tracking events sent through trackingListener. onCreate
 * runs checkVersion, which compares the version code and name stored in prefs with packageInfo. It
 * sends an installed or updated event when they differ and then stores the current values. onStart
 * sends an opened event and onResume sends a foregrounded event. All four lateinit properties must
 * be assigned before the observer gets callbacks, or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.rentefen.obs.util.tracking.segment

import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rentefen.obs.commoncode.util.extensions.editPreferences
import com.rentefen.obs.commoncode.util.tracking.EventNames
import com.rentefen.obs.commoncode.util.tracking.SegmentProperty
import com.rentefen.obs.commoncode.util.tracking.SegmentTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.commoncode.util.tracking.SegmentEventId
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.platform.Plugin
import java.util.concurrent.atomic.AtomicBoolean

class LifecyclePlugin: DefaultLifecycleObserver, Plugin {

    override val type = Plugin.Type.Utility
    override lateinit var analytics: Analytics

    lateinit var trackingListener: TrackingListener
    lateinit var prefs: SharedPreferences
    /**
     * Supplied from outside the plugin; onResume reads and sets it in one atomic step, so its
     * value decides FROM_BACKGROUND.
     */
    lateinit var backgroundFlag: AtomicBoolean
    lateinit var packageInfo: PackageInfo

    override fun onCreate(owner: LifecycleOwner) {
        checkVersion()
    }

    override fun onStart(owner: LifecycleOwner) {
        trackingListener.trackSegmentEvent(
            SegmentTrackingEvent(
                eventId = EventNames.applicationOpened,
                isUserInitiated = true,
                segmentProperties = mapOf(SegmentProperty.FROM_BACKGROUND to false)
            )
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        // getAndSet returns the old value and leaves true, so if the flag starts false the first
        // resume reports false and every later resume reports true.
        val fromBackground = backgroundFlag.getAndSet(true)
        trackingListener.trackSegmentEvent(
            SegmentTrackingEvent(
                eventId = EventNames.applicationForegrounded,
                isUserInitiated = true,
                segmentProperties = mapOf(SegmentProperty.FROM_BACKGROUND to fromBackground)
            )
        )
    }

    fun checkVersion() {
        var eventName: SegmentEventId? = null
        val prevVersionString = prefs.getString("versionString", "") ?: ""
        val currentVersionString = packageInfo.versionName
        // -1 means no version has been stored yet, which marks the first launch.
        val prevVersionNumber = prefs.getLong("versionNumber", -1)
        val curVersionNumber = getVersionCode(packageInfo)
        val properties = mutableMapOf<SegmentProperty, Any>()
        // first launch
        if (prevVersionNumber == -1L) {
            eventName = EventNames.applicationInstalled
            properties[SegmentProperty.APP_VERSION_NUMBER] = curVersionNumber
            properties[SegmentProperty.APP_VERSION_STRING] = currentVersionString
        } else if (prevVersionNumber != curVersionNumber) {
            eventName = EventNames.applicationUpdated
            properties[SegmentProperty.APP_VERSION_NUMBER] = curVersionNumber.toString()
            properties[SegmentProperty.APP_VERSION_STRING] = currentVersionString
            properties[SegmentProperty.APP_PREV_VERSION_NUMBER] = prevVersionNumber.toString()
            properties[SegmentProperty.APP_PREV_VERSION_STRING] = prevVersionString
        }
        // No event is sent when the code is unchanged, e.g. stored 42 and current 42; prefs are
        // still rewritten below.
        eventName?.let {
            trackingListener.trackSegmentEvent(SegmentTrackingEvent(eventId = it, isUserInitiated = true, segmentProperties = properties))
        }
        // Written on every call, so the next launch compares against this version.
        prefs.editPreferences {
            putLong("versionNumber", curVersionNumber)
            putString("versionString", currentVersionString)
        }
    }

    @Suppress("DEPRECATION")
    fun getVersionCode(info: PackageInfo): Long {
        // From API 28 longVersionCode holds versionCodeMajor in its upper 32 bits; older devices
        // only have the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            info.versionCode.toLong()
        }
    }

    companion object
}
