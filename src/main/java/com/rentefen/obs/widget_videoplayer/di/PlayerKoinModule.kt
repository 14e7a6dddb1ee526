/*
 * Wraps the player definitions from PlayerModuleConfig in a Koin module.
 */
package com.rentefen.obs.widget_videoplayer.di

import org.koin.core.module.Module
import org.koin.dsl.module

object PlayerKoinModule {

    val module: Module = module { PlayerModuleConfig(this) }

}
