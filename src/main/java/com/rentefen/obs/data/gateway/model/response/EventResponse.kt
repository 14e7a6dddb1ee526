/*
 * Converts a JSON:API "Event" resource into the core Event model. The discipline relationship is
 * looked up in the enclosing document to supply the sport, and the rsc gender code is converted to
 * an EventGender.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.schedule.Event
import com.rentefen.obs.core.model.schedule.EventGender
import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = EventResponseDef.TYPE)
data class EventResponse(
  @field:Json(name = EventResponseDef.NAME)
  var name: String = "",

  @field:Json(name = EventResponseDef.RSC)
  var rsc: Rsc? = null,

  @field:Json(name = EventResponseDef.EXTERNAL_ID)
  var externalId: String? = null,

  @field:Json(name = EventResponseDef.Relationships.DISCIPLINE)
  var discipline: HasOne<DisciplineResponse>? = null,

  @field:Json(name = EventResponseDef.Relationships.STAGES)
  var stages: HasMany<StageResponse>? = null
) : Resource() {

  fun toCoreModel(): Event {
    val id = id
    val name = this.name
    val externalId = externalId

    var sport: Sport? = null
    // The sport stays null when there is no discipline link or the linked discipline is not
    // included in the document.
    discipline?.get(document)?.toCoreModel()?.let {
      sport = it
    }

    var gender: EventGender? = null
    if (rsc?.gender != null)
      gender = EventGender.toGender(rsc?.gender!!)

    // The gender falls back to MIXED whenever rsc is missing, it has no gender, or no gender could
    // be resolved.
    return Event(id, name, externalId, sport = sport, gender = gender ?: EventGender.MIXED)
  }
}
