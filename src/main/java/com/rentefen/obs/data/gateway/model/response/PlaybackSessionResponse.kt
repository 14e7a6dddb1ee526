/*
 * Holds a JSON:API PlaybackSession resource, whose single url attribute Moshi reads into a
 * nullable field.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = PlaybackSessionResponseDef.TYPE)
data class PlaybackSessionResponse(
    @field:Json(name = PlaybackSessionResponseDef.URL)
    var url: String? = null
) : Resource()
