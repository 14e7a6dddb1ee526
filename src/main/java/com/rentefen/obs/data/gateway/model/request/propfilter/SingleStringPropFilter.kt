/*
 * Request filter carrying one string value, matched to a property by name with an operator.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SingleStringPropFilter(
    val name: String,
    @Json(name = "op") val operator: String,
    @Json(name = "val") val value: String
) : PropFilter(operator)
