/*
 * Koin definition that always returns the NoOpConsentHelper object as the ConsentManager, ignoring
 * scope and parameters, so every call yields that same object.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.util.tracking.NoOpConsentHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoopTrackerDefinition : (Scope, ParametersHolder) -> ConsentManager {
    override fun invoke(scope: Scope, params: ParametersHolder): ConsentManager {
        return NoOpConsentHelper
    }

}
