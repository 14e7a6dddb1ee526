/*
 * Holds one named boolean condition, serialized by Moshi with the operator under "op" and the
 * value under "val".
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BooleanPropFilter(
        val name: String,
        @Json(name = "op") val operator: String,
        @Json(name = "val") val value: Boolean
        ) : PropFilter(operator)
