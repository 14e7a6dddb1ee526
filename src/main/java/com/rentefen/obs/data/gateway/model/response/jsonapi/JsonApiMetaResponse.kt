/*
 * Holds optional pagination data, null when the JSON omits it.
 */
package com.rentefen.obs.data.gateway.model.response.jsonapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonApiMetaResponse(
    val pagination: Pagination? = null
)
