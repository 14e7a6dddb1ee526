/*
 * Registers VideoWidgetMapper as a Koin single, so VideoItemDefinition runs once and every
 * consumer shares the mapper.
 */
package com.rentefen.obs.widget_videoplayer.di

import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import org.koin.core.module.Module

object VideosModuleConfig : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            single<VideoWidgetMapper> { VideoItemDefinition(this, it) }
        }
    }

}
