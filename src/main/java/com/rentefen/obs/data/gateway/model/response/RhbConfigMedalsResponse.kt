/*
 * Plain JSON object with two non-null fields, decoded by a generated Moshi adapter.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RhbConfigMedalsResponse(
    val population: Boolean,
    val rankingField: String
)
