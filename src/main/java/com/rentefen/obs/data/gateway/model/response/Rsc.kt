/*
 * JSON object with one optional gender string that defaults to null when absent.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rsc(
    val gender: String? = null
)
