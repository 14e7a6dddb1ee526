/*
 * Wraps the video widget definitions from VideosModuleConfig in a Koin module.
 */
package com.rentefen.obs.widget_videoplayer.di

import org.koin.core.module.Module
import org.koin.dsl.module

object VideosKoinModule {

    val module: Module = module { VideosModuleConfig(this) }

}
