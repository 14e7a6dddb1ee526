/*
 * Builds the base query for organisations, asking for identity, naming, statistics and description
 * properties, plus the flag relation limited to its asset source and extra fields.
 */
package com.rentefen.obs.data.gateway.model.request.builders

import com.rentefen.obs.data.gateway.model.request.QueryParams
import com.rentefen.obs.data.gateway.model.request.propfilter.FilterPredicateSerializer
import com.rentefen.obs.data.gateway.model.response.AssetResponseDef
import com.rentefen.obs.data.gateway.model.response.OrganisationResponseDef

object OrganisationRequestBuilder {
    fun build(propFilterMapper: FilterPredicateSerializer): QueryParams.Builder =
        QueryParams.Builder(OrganisationResponseDef, propFilterMapper)
            .includeProperties(listOf("externalId", "name", "localName", "nameVariations", "statistics", "description"))
            .includeRelationWithFields("flag", AssetResponseDef, listOf("source", "extra"))

}
