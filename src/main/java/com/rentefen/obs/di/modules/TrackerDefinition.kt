/*
 * Koin definition for the TrackingListener that resolves the tracker's inputs from the scope and
 * passes construction on to TrackingModules.createTrackerFor.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.core.model.config.Config
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class TrackerDefinition(private val module: TrackingModules) :
    (Scope, ParametersHolder) -> TrackingListener {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackingListener {
        // The two untyped gets are resolved by the parameter types of createTrackerFor: a youbora
        // Plugin and FirebaseAnalytics. The Boolean debug flag is the one registered under the
        // ENABLE_TRACKING_TOASTS qualifier.
        return module.createTrackerFor(
            scope.get(),
            scope.get(),
            scope.get(named(Config.ENABLE_TRACKING_TOASTS.value)),
            scope.androidContext()
        )
    }

}
