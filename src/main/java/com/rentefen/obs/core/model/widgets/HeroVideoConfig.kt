/*
 * Pairs an optional video session id and optional VOD id with a required HeroVideoType; it does
 * not extend WidgetConfig.
 */
package com.rentefen.obs.core.model.widgets

import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId

data class HeroVideoConfig(
    val videoSessionId: VideoSessionId? = null,
    val vodId: VodId? = null,
    val type: HeroVideoType,
)
