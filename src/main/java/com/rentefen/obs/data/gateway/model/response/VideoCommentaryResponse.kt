/*
 * Describes a JSON:API resource of type "Commentary" with an optional name, title and sortOrder,
 * and maps it into the core VideoCommentary.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.video.VideoCommentary
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "Commentary")
data class VideoCommentaryResponse(
        @field:Json(name = "name") var name: String? = null,
        @field:Json(name = "title") var title: String? = null,
        @field:Json(name = "sortOrder") var sortOrder: Int? = null

) : Resource() {

    fun toCoreModel(): VideoCommentary {
        // A missing sortOrder becomes 0, so the core model always receives an Int.
        return VideoCommentary(name, title, sortOrder ?: 0)
    }
}
