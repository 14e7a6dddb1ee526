/*
 * Registers MainDefinition in the given Koin module as a single ActivityLauncher, so it is built
 * once per container.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.main.ActivityLauncher
import org.koin.core.module.Module

object MainModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ActivityLauncher> {
            MainDefinition.invoke(this, it)
        }
    }
}
