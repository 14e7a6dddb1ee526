/*
 * Holds the Koin modules for tracking and for activity launching, and builds the tracker.
 * trackingModule registers a TrackingListener, a no-op ConsentManager and FirebaseAnalytics. Its
 * TrackingListener comes from TrackerDefinition, which calls back into this instance's
 * createTrackerFor. mainModule registers the ActivityLauncher.
 */
package com.rentefen.obs.di.modules

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.ui.main.ActivityLauncher
import com.rentefen.obs.util.tracking.AnalyticsTracker
import com.rentefen.obs.util.tracking.YouboraTracker
import org.koin.dsl.module

class TrackingModules {
    val mainModule = module {
        single<ActivityLauncher> {
            MainDefinition.invoke(this, it)
        }
    }
    val trackingModule = module {
        single<TrackingListener> {
            // Passing this instance lets TrackerDefinition reach createTrackerFor on the same
            // object.
            TrackerDefinition(this@TrackingModules).invoke(this, it)
        }
        single<ConsentManager> {
            NoopTrackerDefinition.invoke(this, it)
        }
        single<FirebaseAnalytics> {
            FirebaseAnalyticsDefinition.invoke(this, it)
        }
    }

    /**
     * The getter builds a new list on each read, but it holds the same two module objects every
     * time.
     */
    val modules get() = listOf(trackingModule, mainModule)

    fun createTrackerFor(
        youboraPluginGenericBuilder: com.npaw.youbora.lib6.plugin.Plugin,
        analyticsTracker: FirebaseAnalytics,
        isDebug: Boolean,
        context: Context
    ): TrackingListener {
        // The result is a YouboraTracker with an AnalyticsTracker added through addTracker; both
        // get the same debug flag and context.
        return YouboraTracker(youboraPluginGenericBuilder, isDebug, context).apply {
            addTracker(AnalyticsTracker(context, analyticsTracker, isDebug))
        }
    }
}
