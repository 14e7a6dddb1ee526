/*
 * Names the PlaybackSession resource type and url key for the response class's annotations.
 */
package com.rentefen.obs.data.gateway.model.response

object PlaybackSessionResponseDef : AbstractResponseDef() {
    const val TYPE = "PlaybackSession"

    const val URL = "url"

    override val type: String
        get() = TYPE
}
