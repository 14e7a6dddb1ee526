/*
 * Converts a VideoSessionResponse into a core VideoSession, passing the gateway's core model cache
 * into the response's toCoreModel conversion on every call.
 */
package com.rentefen.obs.data.gateway.games

import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.data.gateway.model.response.VideoSessionResponse

class VideoSessionMapperC(
    private val gateway: GamesGatewayImpl
) : (VideoSessionResponse) -> VideoSession {
    override fun invoke(it: VideoSessionResponse): VideoSession {
        return it.toCoreModel(gateway.coreModelCache)
    }
}
