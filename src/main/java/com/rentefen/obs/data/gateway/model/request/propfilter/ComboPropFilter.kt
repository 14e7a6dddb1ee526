/*
 * Combines a list of nested PropFilter values under one operator, with an optional name that
 * defaults to null and is marked with SerializeNulls.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ComboPropFilter(
        @Json(name = "name") @SerializeNulls
        val name: String? = null,
        @Json(name = "op") val operator: String,
        @Json(name = "val") val filters: List<PropFilter>) : PropFilter(operator)
