/*
 * Maps a JSON:API medal count resource, made of counts, ranks and two to-one relationships, into
 * the core MedalCount model. A sport or country is resolved either from resources included in the
 * same document or from a data cache by id.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Numeric attributes default to 0 when absent. Relationships stay null when the resource has none.
 */
@JsonApi(type = MedalCountResponseDef.TYPE)
data class MedalCountResponse(

        @field:Json(name = MedalCountResponseDef.TOTAL) var total: Int = 0,
        @field:Json(name = MedalCountResponseDef.GOLD) var gold: Int = 0,
        @field:Json(name = MedalCountResponseDef.SILVER) var silver: Int = 0,
        @field:Json(name = MedalCountResponseDef.BRONZE) var bronze: Int = 0,
        @field:Json(name = MedalCountResponseDef.GOLD_RANK) var goldRank: Int = 0,
        @field:Json(name = MedalCountResponseDef.TOTAL_RANK) var totalRank: Int = 0,

        @field:Json(name = MedalCountResponseDef.Relationships.ORGANISATION) var organisation: HasOne<OrganisationResponse>? = null,
        @field:Json(name = MedalCountResponseDef.Relationships.DISCIPLINE) var discipline: HasOne<DisciplineResponse>? = null


) : Resource() {

        /**
         * For sport and country, it first tries the resource included in the parsed document and
         * converts it. If that gives null, it takes the relationship's id and looks it up in
         * dataCache, for example getSport(SportId(id)). With no cache, or no relationship, the
         * field becomes null.
         */
        fun toCoreModel(dataCache: DataCache? = null): MedalCount {
                return MedalCount(
                        total = total,
                        gold = gold,
                        silver = silver,
                        bronze = bronze,
                        goldRank = goldRank,
                        totalRank = totalRank,
                        sport = discipline?.get(document)?.toCoreModel()
                            ?: discipline?.get()?.let { disciplineId ->
                                    dataCache?.getSport(SportId(disciplineId.id))
                            },
                        country = organisation?.get(document)?.toCoreModel()
                            ?: organisation?.get()?.let { organisationId ->
                                    dataCache?.getCountry(CountryId(organisationId.id))
                            }
                )
        }

}
