/*
 * Converts a JSON:API "ScheduleItem" resource, decoded by Moshi through jsonapi2, into the core
 * ScheduleItem model. The constructor holds raw attributes as nullable strings, numbers and flags,
 * plus relationship links to event units, sub event units, phases, stages, participants, a video
 * session and a preceding sibling. toCoreModel resolves those links against the document the
 * resource was parsed in, so it belongs after the whole document is read. An optional DataCache
 * supplies the video session and sport when the document cannot.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.schedule.AwardClass
import com.rentefen.obs.core.model.schedule.AwardSubClass
import com.rentefen.obs.core.model.schedule.EndOrStartType
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.ScheduleItemId
import com.rentefen.obs.core.model.schedule.ScheduleItemStatus
import com.rentefen.obs.core.model.schedule.ScheduleItemType
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Every property has a default, so the resource can be built empty and filled field by field;
 * hideStartDate and hideEndDate stay nullable here and become false in the core model when absent.
 */
@JsonApi(type = "ScheduleItem")
data class ScheduleItemResponse(
    @Json(name = "awardClass") var awardClass: AwardClass? = null,
    @Json(name = "awardSubClass") var awardSubClass: AwardSubClass? = null,
    @Json(name = "end") var end: String? = null,
    @Json(name = "endOffset") var endOffset: String? = null,
    @Json(name = "endType") var endType: String? = null,
    @Json(name = "order") var order: Int? = null,
    @Json(name = "sessionCode") var sessionCode: String? = null,
    @Json(name = "start") var start: String? = null,
    @Json(name = "startOffset") var startOffset: String? = null,
    @Json(name = "startType") var startType: String? = null,
    @Json(name = "status") var status: String? = null,
    @Json(name = "scheduleItemType") var scheduleItemType: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "competitionDate") var competitionDate: String? = null,
    @Json(name = "isHidden") var isHidden: Boolean = false,
    @Json(name = "hideStartDate") var hideStartDate: Boolean? = null,
    @Json(name = "hideEndDate") var hideEndDate: Boolean? = null,
    @Json(name = "externalId") var externalId: String? = null,
    @Json(name = "eventUnits") var eventUnits: HasMany<EventUnitResponse>? = null,
    @Json(name = "subEventUnits") var subEventUnits: HasMany<SubEventUnitResponse>? = null,
    @Json(name = "scheduleSession") var scheduleSession: HasOne<VideoSessionResponse>? = null,
    @Json(name = "phases") var phases: HasMany<PhaseResponse>? = null,
    @Json(name = "stages") var stages: HasMany<StageResponse>? = null,
    @Json(name = "participants") var participants: HasMany<ParticipantResponse>? = null,
    @Json(name = "precedingSibling") var precedingSibling: HasOne<ScheduleItemResponse>? = null
) : Resource() {
    // Event name and code each repeat the same fallback chain, converting the chosen unit again
    // for each. The eventUnits list falls back to sub event units only when the event unit link or
    // its lookup is null, so an empty list is kept as is. When the session or preceding sibling is
    // not in the document, the link's id is used instead: the session is read from dataCache, and
    // the sibling becomes a ScheduleItem holding only that id.
    fun toCoreModel(dataCache: DataCache? = null): ScheduleItem = ScheduleItem(
        id = ScheduleItemId(id),
        end = end?.backendStringToDate(),
        start = start?.backendStringToDate(),
        status = ScheduleItemStatus.getStatus(status),
        title = title,
        // Event name and code come from the first event unit, else the first phase, else the first sub event unit
        eventName = eventUnits?.get(document)?.firstOrNull()?.toCoreModel()?.phase?.stage?.event?.name
            ?: phases?.get(document)?.firstOrNull()?.toCoreModel()?.stage?.event?.name
            ?: subEventUnits?.get(document)?.firstOrNull()?.toCoreModel()?.phase?.stage?.event?.name,
        eventCode = eventUnits?.get(document)?.firstOrNull()?.toCoreModel()?.phase?.stage?.event?.code
            ?: phases?.get(document)?.firstOrNull()?.toCoreModel()?.stage?.event?.code
            ?: subEventUnits?.get(document)?.firstOrNull()?.toCoreModel()?.phase?.stage?.event?.code,
        awardClass = awardClass,
        scheduleItemType = ScheduleItemType.fromValue(scheduleItemType),
        athletes = participants?.get(document)?.mapNotNull {
            // mapNotNull drops both null entries and participants whose conversion returns null;
            // dataCache is passed on so each participant can use it.
            it?.toCoreModel(dataCache = dataCache)
        },
        hideStartDate = hideStartDate ?: false,
        hideEndDate = hideEndDate ?: false,
        competitionDate = competitionDate?.backendStringToDate(),
        phases = phases?.get(document)?.mapNotNull { it?.toCoreModel() },
        stages = stages?.get(document)?.mapNotNull { it?.toCoreModel() },
        startType = EndOrStartType.fromValue(startType),
        scheduleSession = scheduleSession?.get(document)?.toCoreModel(dataCache = dataCache)
            ?: scheduleSession?.get()?.id?.let { dataCache?.getVideoSession(VideoSessionId(it)) },
        eventUnits = eventUnits?.get(document)?.mapNotNull { it?.toCoreModel(dataCache = dataCache) }
            ?: subEventUnits?.get(document)?.mapNotNull { it?.toCoreModel(dataCache = dataCache) },

        order = order,
        precedingSibling = precedingSibling?.get(document)?.toCoreModel()
            ?: precedingSibling?.get()?.id?.let { ScheduleItem(ScheduleItemId(it)) },
        originalSport = externalId?.take(3)?.let {
            // The first three characters of externalId are looked up as a sport code, so "ABC123"
            // gives "ABC"; a shorter id is used whole, and with no dataCache the sport is null.
            dataCache?.getSportByCode(it)
        }
    )
}
