/*
 * Holds the JSON:API type and attribute key names used by AssetResponse.
 */
package com.rentefen.obs.data.gateway.model.response

object AssetResponseDef : AbstractResponseDef() {
    const val TYPE = "Asset"

    const val NAME = "name"
    const val SOURCE = "source"
    const val EXTRA = "extra"

    override val type = TYPE
}
