/*
 * A JSON:API resource of type "Phase" whose attribute and relationship keys come from
 * PhaseResponseDef. toCoreModel resolves the relationships against the owning document and maps
 * the results into an EventPhase.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.schedule.EventPhase
import com.rentefen.obs.core.model.schedule.PhaseId
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VodId
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = PhaseResponseDef.TYPE)
data class PhaseResponse(
    @Json(name = PhaseResponseDef.TITLE) var title: String? = null,
    @Json(name = PhaseResponseDef.EXTERNAL_ID) var externalId: String? = null,
    @Json(name = PhaseResponseDef.Relationships.STAGE) var stage: HasOne<StageResponse>? = null,
    @Json(name = PhaseResponseDef.Relationships.EVENT_UNITS) var eventUnits: HasMany<EventUnitResponse>? = null,
    @Json(name = PhaseResponseDef.Relationships.COMPETITORS) var competitors: HasMany<CompetitorResponse>? = null,
    @Json(name = PhaseResponseDef.Relationships.HIGHLIGHT_VOD) var highlightVod: HasOne<VODResponse>? = null
): Resource() {
    /**
     * Relationships are looked up in the document. Competitors that resolve to null are dropped by
     * mapNotNull. The stage is resolved and converted twice, once for stage and once for
     * eventStage, so the two hold equal but separately built values.
     */
    fun toCoreModel(): EventPhase =
        EventPhase(
            id = PhaseId(id),
            title = title,
            stage = stage?.get(document)?.toCoreModel(),
            competitors = competitors?.get(document)?.mapNotNull { it?.toCoreModel() },
            code = externalId,
            // Falls back to a bare VOD carrying only the linked id when the resource is not included
            highlightVod = highlightVod?.get(document)?.toCoreModel()
                ?: highlightVod?.get()?.id?.let { VOD(VodId(it)) },
            eventStage = stage?.get(document)?.toCoreModel()
        )
}
