/*
 * Optional coordinates read from the JSON keys lng and lat, both defaulting to null.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VenueCoordinatesResponse(
    @Json(name = "lng") val longitude: Double? = null,
    @Json(name = "lat") val latitude: Double? = null,
)
