/*
 * Carries a UI element's type and content type as strings; the nested constants name known values,
 * but nothing restricts the fields to them.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UIElementResponse(
    val type: String,
    val contentType: String,
) {
    object Type {
        const val GLOBAL = "global"
    }

    object ContentType {
        const val MEDAL = "medal"
        const val SCHEDULE = "schedule"
    }
}
