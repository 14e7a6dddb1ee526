/*
 * Holds ad settings read by Moshi, with three optional fields that default to null, and converts
 * them into the core VideoAdConfig.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoAdConfigResponse(
    val preroll: String? = null,
    val midroll: String? = null,
    val postroll: String? = null
) {

    /**
     * The values are passed by position, in the order preroll, midroll, postroll.
     */
    fun toVideoAdConfig() = VideoAdConfig(preroll, midroll, postroll)
}
