/*
 * Describes a JSON:API resource of type "Channel" with an optional name. toCoreModel copies it,
 * together with the id inherited from Resource, into the core VideoChannel.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.video.VideoChannel
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "Channel")
internal data class VideoChannelResponse(
        @field:Json(name = "name") var name: String? = null
) : Resource() {

    fun toCoreModel(): VideoChannel {
        return VideoChannel(id = id, name = name)
    }
}
