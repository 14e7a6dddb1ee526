/*
 * Koin definition function that ignores scope and parameters and always returns false.
 */
package com.rentefen.obs.di.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConstantFalse : Function2<Scope, ParametersHolder, Boolean> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean = false
}
