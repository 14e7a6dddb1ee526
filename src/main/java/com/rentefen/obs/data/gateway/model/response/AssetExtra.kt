/*
 * Holds an asset's optional crop rectangle, read from the key in AssetExtraDef.CROP.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetExtra(
    @field:Json(name = AssetExtraDef.CROP)
    val crop: AssetCrop? = null
)
