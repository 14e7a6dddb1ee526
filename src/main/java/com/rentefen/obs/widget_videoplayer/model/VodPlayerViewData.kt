/*
 * Groups the data a player view needs for one video keyed by vodId: external id, sprite sheet,
 * duration, stream, info, thumbnail string and ad configuration, all of them nullable.
 */
package com.rentefen.obs.widget_videoplayer.model

import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.VideoThumbViewData

data class VodPlayerViewData(
    val vodId: VodId,
    val externalId: String?,
    val spriteSheetViewData: VideoThumbViewData.SpriteViewData?,
    val duration: Int?,
    val stream: VideoStream?,
    val videoInfoViewData: VideoInfoViewData?,
    val thumbnail: String?,
    val videoAdConfig: VideoAdConfig?,
)
