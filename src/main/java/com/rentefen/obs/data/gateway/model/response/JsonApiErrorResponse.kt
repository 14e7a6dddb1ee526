/*
 * Wraps the list of error entries from an error response body.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonApiErrorResponse(
    val errors: List<JsonApiError>
)
