/*
 * A plain Moshi class for one key-fact item, with a generated adapter; it is not a JSON:API
 * resource. toCoreModel copies title and description across, keeping nulls.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.rentefen.obs.core.model.internalapp.KeyFact
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyFactsItemResponse(
        @field:Json(name = "description") var description: String? = null,
        @field:Json(name = "title") var title: String? = null
) {
        fun toCoreModel(): KeyFact {
                return KeyFact(title = title, description = description)
        }
}
