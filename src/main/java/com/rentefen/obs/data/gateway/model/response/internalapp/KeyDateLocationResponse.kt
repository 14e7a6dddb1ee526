/*
 * Maps a "KeyDateLocation" JSON:API resource to the core KeyDateLocation. The name is copied as it
 * is. The venue relationship is resolved through the document this resource belongs to.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.rentefen.obs.core.model.internalapp.KeyDateLocation
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "KeyDateLocation")
data class KeyDateLocationResponse(
        @Json(name = "venue") var venue: HasOne<VenueResponse>? = null,
        @Json(name = "name") var name: String? = null
) : Resource() {

        /**
         * A null venue relationship, or a venue that cannot be resolved, leaves venue null. The
         * rest of the location is still built.
         */
        fun toCoreModel(): KeyDateLocation {
                return KeyDateLocation(
                        venue = venue?.get(document)?.toCoreModel(),
                        name = name
                )
        }
}
