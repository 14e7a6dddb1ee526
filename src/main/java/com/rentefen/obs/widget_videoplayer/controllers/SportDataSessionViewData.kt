/*
 * Holds the inputs for one sport data page load. isLive also sets the sync flag that seekTo sends.
 */
package com.rentefen.obs.widget_videoplayer.controllers

import com.rentefen.obs.core.model.video.VideoSessionId

data class SportDataSessionViewData(
    val baseUrl: String,
    val sessionId: VideoSessionId,
    val language: String?,
    val syncPlayer: Boolean,
    val apiKey: String,
    val apiSecret: String,
    val isLive: Boolean
)
