/*
 * Converts a JSON:API Medal resource into the core Medal model. The JSON:API library fills the
 * attributes and the five to-one relationships. toCoreModel then looks up each relationship in the
 * document the resource came from and converts the related resources found there. For discipline
 * and organisation, an optional DataCache supplies the sport or country by id when that resource
 * is not in the document.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.MedalId
import com.rentefen.obs.core.model.medalstable.MedalType
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json
import moe.banana.jsonapi2.Resource
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import java.util.Locale

/**
 * Bound to MedalResponseDef.TYPE so resources of that type decode into this class; a payload
 * without medalType keeps the gold default.
 */
@JsonApi(type = MedalResponseDef.TYPE)
data class MedalResponse(
    var description: String = "",
    var determinedDate: String = "",
    var perpetual: Boolean = false,
    @field:Json(name = MedalResponseDef.MEDAL_TYPE)
    var medalType: String = MedalType.GOLD.medal,

    @field:Json(name = MedalResponseDef.Relationships.EVENT)
    var event: HasOne<EventResponse>? = null,
    @field:Json(name = MedalResponseDef.Relationships.EVENT_UNIT)
    var eventUnit: HasOne<EventUnitResponse>? = null,
    @field:Json(name = MedalResponseDef.Relationships.PARTICIPANT)
    var participant: HasOne<ParticipantResponse>? = null,
    @field:Json(name = MedalResponseDef.Relationships.DISCIPLINE)
    var discipline: HasOne<DisciplineResponse>? = null,
    @field:Json(name = MedalResponseDef.Relationships.ORGANISATION)
    var organisation: HasOne<OrganisationResponse>? = null

) : Resource() {

    /**
     * The medal type is upper-cased with Locale.US before valueOf, so "gold" becomes GOLD under
     * any device locale; a value matching no MedalType constant makes valueOf throw
     * IllegalArgumentException. A null relationship yields null, and the cache is consulted only
     * when the related resource is missing from the document and a cache was passed.
     */
    fun toCoreModel(dataCache: DataCache? = null): Medal {
        return Medal(
                MedalId(this.id),
                MedalType.valueOf(medalType.uppercase(Locale.US)),
                null,
                participant?.get(document)?.toCoreModel(),
                event?.get(document)?.toCoreModel(),
                eventUnit?.get(document)?.toCoreModel(),
                // Fall back to the cache when the related resource is not included in the document
                discipline?.get(document)?.toCoreModel() ?: discipline?.get()?.let { dataCache?.getSport(SportId(it.id)) },
                organisation?.get(document)?.toCoreModel() ?: organisation?.get()?.let { orgRelationship ->
                    dataCache?.getCountry(CountryId(orgRelationship.id))
                }
        )
    }
}
