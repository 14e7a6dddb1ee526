/*
 * Converts a JSON:API "EventUnit" resource into the core EventUnit model. Dates are parsed from
 * backend strings, and related phase, video, schedule-item and competitor resources are looked up
 * in the enclosing document and converted in turn.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = EventUnitResponseDef.TYPE)
data class EventUnitResponse(
  @field:Json(name = EventUnitResponseDef.TITLE)
  var title: String? = null,

  @field:Json(name = EventUnitResponseDef.START)
  var start: String? = null,

  @field:Json(name = EventUnitResponseDef.END)
  var end: String? = null,

  @field:Json(name = EventUnitResponseDef.STATUS)
  var scheduleStatus: String? = null,

  @field:Json(name = EventUnitResponseDef.EXTERNAL_ID)
  var externalId: String? = null,

  @field:Json(name = EventUnitResponseDef.Relationships.SCHEDULE_ITEMS)
  var scheduleItems: HasMany<ScheduleItemResponse>? = null,

  @field:Json(name = EventUnitResponseDef.Relationships.PHASE)
  var phase: HasOne<PhaseResponse>? = null,

  @field:Json(name = EventUnitResponseDef.Relationships.HIGHLIGHT_VOD)
  var highlightVod: HasOne<VODResponse>? = null,

  @field:Json(name = EventUnitResponseDef.Relationships.COMPETITORS)
  var competitors: HasMany<CompetitorResponse>? = null
) : Resource() {

  /**
   * The optional dataCache is used only when converting competitors.
   */
  fun toCoreModel(dataCache: DataCache? = null): EventUnit {
    return EventUnit(
      id = EventUnitId(id),

      title = title,
      start = start?.let { it.backendStringToDate() },
      end = end?.let { it.backendStringToDate() },

      phase = phase?.get(document)?.toCoreModel(),
      code = externalId,
      highlightVod = highlightVod?.get(document)?.toCoreModel()
        ?: highlightVod?.get()?.id?.let { VOD(VodId(it)) },

      scheduleItems = scheduleItems?.get(document)?.mapNotNull { it?.toCoreModel() },
      competitors = competitors?.get(document)?.mapNotNull { it?.toCoreModel(dataCache) }
    )
  }
}
