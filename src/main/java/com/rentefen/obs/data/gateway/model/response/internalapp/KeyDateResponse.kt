/*
 * Maps a "KeyDate" JSON:API resource to the core KeyDate. Title and category are copied unchanged.
 * The start and end strings are parsed into dates by backendStringToDate. The venue and location
 * relationships are resolved through the resource's document. The location goes through
 * KeyDateLocationResponse, which resolves its own venue in turn.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.data.gateway.model.response.backendStringToDate
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "KeyDate")
data class KeyDateResponse(
        @Json(name = "title") var title: String? = null,
        @Json(name = "category") var category: String? = null,
        @Json(name = "start") var start: String? = null,
        @Json(name = "end") var end: String? = null,
        @Json(name = "venue") var venue: HasOne<VenueResponse>? = null,
        @Json(name = "location") var location: HasOne<KeyDateLocationResponse>? = null
) : Resource() {

        /**
         * backendStringToDate is only called when start or end is present, so a missing value
         * stays null.
         */
        fun toCoreModel(): KeyDate {
                return KeyDate(
                        title = title,
                        category = category,
                        start = start?.backendStringToDate(),
                        end = end?.backendStringToDate(),
                        venue = venue?.get(document)?.toCoreModel(),
                        location = location?.get(document)?.toCoreModel()
                )
        }
}
