/*
 * An AdController singleton whose every method ignores its input and returns Unit immediately.
 */
package com.rentefen.obs.widget_videoplayer.controllers

import com.rentefen.obs.core.model.settings.VideoAdConfig

/**
 * Ad controller that does nothing.
 */
object NoOpAdController : AdController {
    override fun setAdConfig(config: VideoAdConfig) = Unit

    override fun start() = Unit

    override fun onDestroy() = Unit
}
