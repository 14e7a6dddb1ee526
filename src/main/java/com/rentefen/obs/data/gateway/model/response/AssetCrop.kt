package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the backend response model for an AssetCrop DTO
 */
@JsonClass(generateAdapter = true)
data class AssetCrop(
    @field:Json(name = "x") val x: Int,
    @field:Json(name = "y") val y: Int,
    @field:Json(name = "width") val width: Int,
    @field:Json(name = "height") val height: Int
)
