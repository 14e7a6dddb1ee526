/*
 * Carries one error entry with four optional string fields, each defaulting to null.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonApiError(
    val status: String? = null,
    val code: String? = null,
    val title: String? = null,
    val detail: String? = null
)
