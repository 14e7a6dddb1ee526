/*
 * Holds the ad configuration parsed for the live, fer and vod sources and turns it into a map
 * keyed by VideoType.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.VideoType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSourcesResponse(

    val live: VideoAdConfigResponse,
    val fer: VideoAdConfigResponse,
    val vod: VideoAdConfigResponse

) {

    fun toVideoAdConfigMap(): Map<VideoType, VideoAdConfig> {
        // The map always ends up with exactly three entries, one per source.
        val map: MutableMap<VideoType, VideoAdConfig> = HashMap()
        map[VideoType.LIVE] = live.toVideoAdConfig()
        map[VideoType.VOD] = vod.toVideoAdConfig()
        map[VideoType.FER] = fer.toVideoAdConfig()
        return map
    }
}
