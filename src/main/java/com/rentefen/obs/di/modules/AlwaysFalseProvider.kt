/*
 * Supplies a constant false in the same Scope-and-parameters shape as the tweak-backed providers.
 */
package com.rentefen.obs.di.modules

import org.koin.core.scope.Scope

object AlwaysFalseProvider : (Scope, org.koin.core.parameter.ParametersHolder) -> Boolean {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): Boolean {
        return false
    }
}
