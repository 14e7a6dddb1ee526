/*
 * Lets a video player configure, start and release ad handling.
 */
package com.rentefen.obs.widget_videoplayer.controllers

import com.rentefen.obs.core.model.settings.VideoAdConfig

interface AdController {


    fun setAdConfig(config: VideoAdConfig)

    fun start()

    fun onDestroy()

}
