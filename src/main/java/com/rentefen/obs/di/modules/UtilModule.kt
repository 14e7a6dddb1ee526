/*
 * Registers UtilDefinition as a single FilterSourceLoader in whichever module it is invoked on.
 */
package com.rentefen.obs.di.modules

import org.koin.core.module.Module

object UtilModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single {
            UtilDefinition.invoke(this, it)
        }
    }
}
