/*
 * Registers TweaksDefinition in the given module as a single, so one AppTweaks is built per
 * container.
 */
package com.rentefen.obs.di.modules

import org.koin.core.module.Module

object TweaksModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single {
            TweaksDefinition.invoke(this, it)
        }
    }
}
