package com.rentefen.obs.data.gateway.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the add-favourite call: one "data" object.
 */
@JsonClass(generateAdapter = true)
data class AddFavoriteRequest(
        @Json(name = "data") val data_: AddFavoriteRequestData
)
