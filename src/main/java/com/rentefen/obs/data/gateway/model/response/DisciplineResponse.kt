/*
 * Turns a JSON:API Discipline resource into the core Sport model. Moshi writes each attribute into
 * its mutable field by the key named in DisciplineResponseDef. The HasOne and HasMany fields hold
 * only references to other resources. Those references are resolved against the resource's own
 * document when toCoreModel runs, so the conversion needs the whole parsed document and not just
 * this resource. Statistics arrive as a nested object read by DisciplineStatisticsJsonAdapter.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * the deserializer can use before it sets the fields. Name and externalId fall back to empty
 * strings when absent. Every other attribute and relationship stays null, and toCoreModel picks
 * the fallback for each. Resolving a relationship with get(document) depends on the related
 * resources being present in that document.
 */
@JsonApi(type = DisciplineResponseDef.TYPE)
data class DisciplineResponse(
        @field:Json(name = DisciplineResponseDef.NAME)
        var name: String = "",

        @field:Json(name = DisciplineResponseDef.EXTERNAL_ID)
        var externalId: String = "",

        @field:Json(name = DisciplineResponseDef.STATISTICS)
        var statistics: DisciplineStatistics? = null,

        @field:Json(name = DisciplineResponseDef.EVENT_COUNT)
        var eventCount: Int? = null,

        @field:Json(name = DisciplineResponseDef.IS_NEW)
        var isNew: Boolean? = null,

        @field:Json(name = DisciplineResponseDef.IS_FEATURED)
        var isFeatured: Boolean? = null,

        @field:Json(name = DisciplineResponseDef.DESCRIPTION)
        var description: String? = null,

        @field:Json(name = DisciplineResponseDef.FEDERATION_LABEL)
        var federationLabel: String? = null,

        @field:Json(name = DisciplineResponseDef.FEDERATION_LINK)
        var federationLink: String? = null,

        @field:Json(name = DisciplineResponseDef.Relationships.PARTICIPANTS)
        var participants: HasMany<ParticipantResponse>? = null,

        @field:Json(name = DisciplineResponseDef.Relationships.EVENTS)
        var events: HasMany<EventResponse>? = null,

        @field:Json(name = DisciplineResponseDef.Relationships.THUMBNAIL)
        var thumbnail: HasOne<AssetResponse>? = null,

        @field:Json(name = DisciplineResponseDef.Relationships.PICTOGRAM)
        var pictogram: HasOne<AssetResponse>? = null

) : Resource() {

    // statistics.total (the discipline's medals) becomes totalMedalCount, and the eventCount
    // attribute totalEventCount. Absent counts become 0, absent flags false and absent federation fields
    // "". Events stays null when the relationship is absent, and null entries are dropped.
    fun toCoreModel(): Sport =
            Sport(
                    id = SportId(id),
                    name = name,
                    code = externalId,
                    totalMedalCount = statistics?.total ?: 0,
                    totalEventCount = eventCount ?: 0,
                    sportIcon = pictogram?.get(document)?.toCoreModel(),
                    thumbnail = thumbnail?.get(document)?.toCoreModel(),
                    isNew = isNew == true,
                    isFeatured = isFeatured == true,
                    description = description,
                    eventDescription = events?.get(document)?.mapNotNull { it?.toCoreModel() },
                    federationLink = federationLink ?: "",
                    federationLabel = federationLabel ?: ""
            )

}
