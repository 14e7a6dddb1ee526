/*
 * Builds the base query for event units, asking for the title and the competitors and reaching
 * through each competitor to its participant, with field lists set for the competitor and
 * participant types.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.CompetitorResponseDef
import com.rentefen.obs.data.gateway.model.response.EventUnitResponseDef
import com.rentefen.obs.data.gateway.model.response.ParticipantResponseDef

object EventUnitRequestBuilder {
    fun build(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder =
        QueryParams.Builder(EventUnitResponseDef, propFilterMapper).apply {
            includeProperties(listOf("title", "competitors"))
            // Competitors and participant are passed as one list, and the competitor fields below
            // include participant, so the two line up.
            includeRelations(listOf("competitors", "participant"))
            addFields(CompetitorResponseDef, listOf("order", "participant"))
            addFields(ParticipantResponseDef, listOf("participantType", "name", "tvInitialName", "tvFamilyName", "tvTeamName", "organisation"))
        }
}
