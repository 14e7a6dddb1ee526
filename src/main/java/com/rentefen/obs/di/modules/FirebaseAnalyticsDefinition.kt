/*
 * Koin definition for FirebaseAnalytics. The Context passed to getInstance is resolved from the
 * scope, so a Context must be available there.
 */
package com.rentefen.obs.di.modules

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseAnalyticsDefinition : (Scope, ParametersHolder) -> FirebaseAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(scope.get())
    }
}
