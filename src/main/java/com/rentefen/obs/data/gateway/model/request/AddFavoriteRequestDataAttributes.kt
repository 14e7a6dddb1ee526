/*
 * Favourite payload; the Kotlin favorite properties map to the JSON keys favourite and
 * favouriteType.
 */
package com.rentefen.obs.data.gateway.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFavoriteRequestDataAttributes(
        @Json(name="favourite") val favorite: String,
        @Json(name="favouriteType") val favoriteType: String
)
