/*
 * Maps a JSON:API Competitor resource, with its participant relationship and order attribute, onto
 * the core Competitor model.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.medalstable.Competitor
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = CompetitorResponseDef.TYPE)
class CompetitorResponse(

    @Json(name = CompetitorResponseDef.Relationships.PARTICIPANT)
    var participant: HasOne<ParticipantResponse>? = null,

    @Json(name = CompetitorResponseDef.ORDER)
    var order: Int? = null

) : Resource() {

    /**
     * Resolves the participant from the enclosing document, converts it using the optional cache,
     * and copies this competitor's order onto the athlete. If participant is null, athlete is
     * null.
     */
    fun toCoreModel(cache: DataCache? = null) = Competitor(
            id = id,
            athlete = participant?.get(document)?.toCoreModel(dataCache = cache)?.copy(competitionOrder = order)
    )
}
