/*
 * Registers VideoTimelineMarkerMapper as a Koin single, so PlayerModelDefinition runs once and
 * every consumer shares the result.
 */
package com.rentefen.obs.widget_videoplayer.di

import com.rentefen.obs.widget_videoplayer.model.VideoTimelineMarkerMapper
import org.koin.core.module.Module

object PlayerModuleConfig : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            single<VideoTimelineMarkerMapper> { PlayerModelDefinition(this, it) }
        }
    }

}
