/*
 * Builds the base query for a participant, asking for its own properties and following the
 * individual and profileImage relations. addFields limits the individual type to a long list of
 * biography fields and the asset type to source and extra.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.IndividualResponseDef
import com.rentefen.obs.data.gateway.model.response.ParticipantResponseDef

object ParticipantRequestBuilder {
    fun build(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder =
        QueryParams.Builder(ParticipantResponseDef, propFilterMapper)
            .includeProperties(listOf("name", "tvFamilyName", "tvInitialName", "statistics", "organisation", "discipline", "individual"))
            .includeRelations(listOf("individual", "profileImage"))
            .addFields(IndividualResponseDef, listOf("nationality", "dateOfBirth", "placeOfBirth", "countryOfBirth", "ambition", "nickname", "otherSports", "sportingDebut", "clubName", "coach", "education", "generalBiographyPlain", "height", "hero", "weight", "hobbies", "startedCompeting", "occupation", "participants", "profileImage"))
            .addFields(AssetResponseDef, listOf("source", "extra"))

}
