/*
 * Holds one named condition against several string values, with the operator under "op" and the
 * list under "val".
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MultiStringPropFilter(
        val name: String,
        @Json(name = "op") val operator: String,
        @Json(name = "val") val values: List<String>
        ) : PropFilter(operator)
