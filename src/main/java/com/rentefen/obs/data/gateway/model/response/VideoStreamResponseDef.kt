/*
 * Holds the stream resource type and attribute names as compile-time constants, so annotations in
 * VideoStreamResponse can refer to them.
 */
package com.rentefen.obs.data.gateway.model.response

object VideoStreamResponseDef : AbstractResponseDef() {

    const val TYPE = "Stream"

    /**
     * Exposes TYPE through AbstractResponseDef.
     */
    override val type: String = TYPE

    /**
     * Attributes
     */
    const val STREAM_TYPE = "streamType"
    const val STREAM = "stream"
    const val ALIAS = "alias"
    const val START = "start"
    const val END = "end"
    const val PATH = "path"
    const val TT = "tt"
    const val MANIFEST_URL = "manifestUrl"
    const val LOCATION = "location"
}
