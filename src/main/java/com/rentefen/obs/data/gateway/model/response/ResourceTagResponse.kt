/*
 * Reads a JSON:API Tag resource, made of a tag type, a string value and optional to-one links to
 * an organisation, individual, event and discipline, and turns it into the core ResourceTag model.
 * Each link is resolved against the enclosing document. Country and sport also fall back to the
 * DataCache, while athlete and event stay null when their resource is not included. The value
 * string is also passed through backendStringToDateOrNull to fill valueAsDate.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.video.ResourceTag
import com.rentefen.obs.core.model.video.ResourceTagType
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * The link names differ from the core fields: organisation becomes country, individual becomes
 * athlete and discipline becomes sport. tagType is matched against ResourceTagType names ignoring
 * case, so a lower-case type still finds an upper-case constant, and a type with no match gives
 * null.
 */
@JsonApi(type = ResourceTagResponseDef.TYPE)
data class ResourceTagResponse(
    @Json(name = ResourceTagResponseDef.TAG_TYPE)
    var tagType: String? = null,

    @Json(name = ResourceTagResponseDef.VALUE)
    var value: String? = null,

    @Json(name = ResourceTagResponseDef.Relationships.ORGANISATION)
    var organisation: HasOne<OrganisationResponse>? = null,


    @Json(name = ResourceTagResponseDef.Relationships.INDIVIDUAL)
    var individual: HasOne<IndividualResponse>? = null,

    @Json(name = ResourceTagResponseDef.Relationships.EVENT)
    var event: HasOne<EventResponse>? = null,

    @Json(name = ResourceTagResponseDef.Relationships.DISCIPLINE)
    var discipline: HasOne<DisciplineResponse>? = null

) : Resource() {

    // Relationships not included in the document fall back to the cache, looked up by id.
    fun toCoreModel(dataCache: DataCache? = null) =
        ResourceTag(
            id = id,
            tagType = tagType?.let { type -> ResourceTagType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } },
            value = value,
            country = organisation?.get(document)?.toCoreModel() ?: organisation?.get()?.let { dataCache?.getCountry(CountryId(it.id)) },
            athlete = individual?.get(document)?.toCoreModel(),
            sport = discipline?.get(document)?.toCoreModel() ?: discipline?.get()?.let { dataCache?.getSport(SportId(it.id)) },
            event = event?.get(document)?.toCoreModel(),
            valueAsDate = value?.let { it.backendStringToDateOrNull() }
        )
}
