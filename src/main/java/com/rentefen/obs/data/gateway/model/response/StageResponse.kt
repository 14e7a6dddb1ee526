/*
 * Converts a JSON:API Stage resource and its relationships into the core EventStage. Relationship
 * fields hold references that are looked up in the resource's enclosing document only when
 * toCoreModel runs, so the related event is converted at that point.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.schedule.EventStage
import com.rentefen.obs.core.model.schedule.EventStageType
import com.rentefen.obs.core.model.schedule.StageId
import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = StageResponseDef.TYPE)
data class StageResponse (
    @field:Json(name = StageResponseDef.TITLE)
    var title: String? = null,

    @field:Json(name = StageResponseDef.STAGE_TYPE)
    var stageType: String? = null,

    @field:Json(name = StageResponseDef.Relationships.PHASES)
    var phases: HasMany<PhaseResponse>? = null,

    @field:Json(name = StageResponseDef.Relationships.EVENT)
    var event: HasOne<EventResponse>? = null
) : Resource() {

    fun toCoreModel() = EventStage(
        id = StageId(id),
        title = title,
        stageType = EventStageType.values().firstOrNull { it.value == stageType },
        event = event?.get(document)?.toCoreModel()
    )
}
