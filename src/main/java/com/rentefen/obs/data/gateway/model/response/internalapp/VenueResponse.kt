package com.rentefen.obs.data.gateway.model.response.internalapp

import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.model.internalapp.VenueCoordinates
import com.rentefen.obs.core.model.internalapp.VenueId
import com.rentefen.obs.data.gateway.model.response.AssetResponse
import com.rentefen.obs.data.gateway.model.response.DisciplineResponse
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * JSON:API resource of a venue, mapped to the domain [Venue] by [toCoreModel].
 */
@JsonApi(type = VenueResponseDef.TYPE)
data class VenueResponse(
    @field:Json(name = VenueResponseDef.COORDINATES)
    var venueCoordinates: VenueCoordinatesResponse? = null,

    @field:Json(name = VenueResponseDef.DESCRIPTION)
    var description: String? = null,
    @field:Json(name = VenueResponseDef.LOCAL_NAME)
    var localName: String? = null,
    @field:Json(name = VenueResponseDef.VENUE_TYPE)
    var venueType: String? = null,
    @field:Json(name = VenueResponseDef.NAME)
    var name: String? = null,
    @field:Json(name = VenueResponseDef.LOCATION)
    var location: String? = null,
    @field:Json(name = VenueResponseDef.KEY_FACTS)
    var keyFacts: List<KeyFactsItemResponse?>? = null,
    @field:Json(name = VenueResponseDef.EXTERNAL_ID)
    var externalId: String? = null,

    // Relationships
    @field:Json(name = VenueResponseDef.Relationships.MAP)
    var map: HasOne<AssetResponse>? = null,
    @field:Json(name = VenueResponseDef.Relationships.HEADER_IMAGE)
    var headerImage: HasOne<AssetResponse>? = null,
    @field:Json(name = VenueResponseDef.Relationships.DISCIPLINES)
    var disciplines: HasMany<DisciplineResponse>? = null,
) : Resource() {

    /**
     * coordinates is always a VenueCoordinates object. Without a coordinates field, both of its
     * values are null. headerImage and mapUrl come from resources in the same document. Null
     * keyFacts entries are dropped. sportIds is null when there is no disciplines
     * relationship.
     */
    fun toCoreModel() = Venue(
        id = VenueId(id),
        headerImage = headerImage?.get(document)?.toCoreModel(),
        venueCoordinates = VenueCoordinates(
            latitude = venueCoordinates?.latitude,
            longitude = venueCoordinates?.longitude
        ),
        description = description,
        localName = localName,
        venueType = venueType,
        name = name,
        location = location,
        mapUrl = map?.get(document)?.source,
        keyFacts = keyFacts?.mapNotNull { it?.toCoreModel() },
        sportIds = disciplines?.get()?.mapNotNull { SportId(it.id) },
        externalId = externalId,
    )
}
