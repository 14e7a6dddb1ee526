/*
 * Maps a JSON:API resource of type Organisation, read through Moshi and jsonapi2, onto the core
 * Country model. Every attribute is nullable, so absent keys deserialize without error.
 * toCoreModel then fills in defaults: a missing externalId or name becomes an empty string,
 * nameVariations is split on commas so "A,B" gives ["A", "B"], and the flag relationship is
 * resolved against this resource's document.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.Ranking
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * The resource type and every attribute key come from OrganisationResponseDef, so changing a key
 * there changes the wire format read here.
 */
@JsonApi(type = OrganisationResponseDef.TYPE)
data class OrganisationResponse(

    @Json(name = OrganisationResponseDef.NAME)
    var name: String? = null,

    @Json(name = OrganisationResponseDef.LOCAL_NAME)
    var localName: String? = null,

    @Json(name = OrganisationResponseDef.EXTERNAL_ID)
    var externalId: String? = null,

    @Json(name = OrganisationResponseDef.NAME_VARIATIONS)
    var nameVariations: String? = null,

    @Json(name = OrganisationResponseDef.STATISTICS)
    var statistics: CountryStatistics? = null,

    @Json(name = OrganisationResponseDef.DESCRIPTION)
    var description: String? = null,

    @Json(name = OrganisationResponseDef.Relationships.FLAG)
    var flag: HasOne<AssetResponse>? = null,

    ) : Resource() {

    /**
     * Maps this response to the core [Country] model.
     */
    fun toCoreModel() = Country(
        id = CountryId(id),
        code = externalId ?: "",
        name = name ?: "",
        localName = localName,
        thumbnail = flag?.get(document)?.toCoreModel(),
        nameVariations = nameVariations?.split(","),
        medalCount = statistics?.let {
            // Built only when statistics is present, with the medal totals passed through
            // unchanged.
            MedalCount(
                total = it.total,
                gold = it.gold,
                silver = it.silver,
                bronze = it.bronze,
            )
        },
        ranking = statistics?.let {
            // Each missing rank becomes 0, so a null goldRank yields goldRank = 0.
            Ranking(
                goldRank = it.goldRank ?: 0,
                totalRank = it.totalRank ?: 0,
                populationTotalRank = it.populationTotalRank ?: 0,
                populationGoldRank = it.populationGoldRank ?: 0,
                previousGoldRank = it.previousGoldRank ?: 0,
                previousTotalRank = it.previousTotalRank ?: 0,
            )
        },
        description = description,
    )
}
