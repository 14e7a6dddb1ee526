/*
 * Maps a JSON:API resource of type FieldOfPlay, with optional code and name attributes, into a
 * VideoFieldOfPlay core model.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.video.VideoFieldOfPlay
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = FieldOfPlayResponseDef.TYPE)
data class FieldOfPlayResponse(
    @Json(name = FieldOfPlayResponseDef.CODE) val code: String? = null,
    @Json(name = FieldOfPlayResponseDef.NAME) val name: String? = null
) : Resource() {
    /**
     * Both values pass through unchanged, so absent attributes stay null.
     */
    fun toCoreModel() = VideoFieldOfPlay(code, name)
}
