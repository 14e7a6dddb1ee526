/*
 * Converts a JSON:API SubEventUnit resource into a core EventUnit. The sub-unit supplies its own
 * title, its externalId as code, and its competitors. The id, start, end, phase, highlightVod and
 * scheduleItems are taken from the related event unit. Relationships are resolved through the
 * resource's document, and the optional DataCache is passed to each competitor's conversion.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = SubEventUnitResponseDef.TYPE)
data class SubEventUnitResponse (
    @field:Json(name = SubEventUnitResponseDef.TITLE)
    var title: String? = null,

    @field:Json(name = SubEventUnitResponseDef.EXTERNAL_ID)
    var externalId: String? = null,

    @field:Json(name = SubEventUnitResponseDef.Relationships.EVENT_UNIT)
    var eventUnit: HasOne<EventUnitResponse>? = null,

    @field:Json(name = SubEventUnitResponseDef.Relationships.COMPETITORS)
    var competitors: HasMany<CompetitorResponse>? = null

) : Resource() {

    fun toCoreModel(dataCache: DataCache? = null): EventUnit {
        // Falls back to an id-only unit when the related event unit isn't included in the document
        val unit = eventUnit?.get(document)?.toCoreModel()
            ?: eventUnit?.get()?.id?.let { EventUnit(id = EventUnitId(it)) }

        // With no eventUnit relationship, unit is null, every field taken from it is null, and id
        // falls back to an EventUnitId built from an empty string.
        return EventUnit(
            id = unit?.id ?: EventUnitId(""),
            title = title,
            start = unit?.start,
            end = unit?.end,
            phase = unit?.phase,
            code = externalId,
            highlightVod = unit?.highlightVod,
            scheduleItems = unit?.scheduleItems,
            competitors = competitors?.get(document)?.mapNotNull {
                // mapNotNull drops null entries in the resolved list, and dataCache is passed on
                // unchanged, even when it is null.
                it?.toCoreModel(dataCache)
            }
        )
    }

}
