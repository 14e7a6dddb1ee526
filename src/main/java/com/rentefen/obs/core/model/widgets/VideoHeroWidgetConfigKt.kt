/*
 * Extension helpers that collect the session ids or the VOD ids from hero video entries, skipping
 * entries where that id is null.
 */
@file:JvmName("VideoHeroWidgetConfigKt")

package com.rentefen.obs.core.model.widgets

import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId

fun List<HeroVideoConfig>.sessionIds(): List<VideoSessionId> {
    return mapNotNull { it.videoSessionId }
}

fun List<HeroVideoConfig>.vodIds(): List<VodId> {
    return mapNotNull { it.vodId }
}
