/*
 * Maps a JSON:API "ScheduleSession" resource, parsed by Moshi with jsonapi2, onto the core
 * VideoSession model. Attributes arrive as nullable fields, and relationships are resolved against
 * the resource's own document through get(document), so they only yield data for resources
 * included in the same payload. When included data is missing, toCoreModel falls back to the
 * relationship's bare ids, or to the optional DataCache for countries and sports. After the
 * session is built, its status can be corrected from the broadcast window, so that step must stay
 * after construction.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.PromotionStatus
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoSessionType
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * The type string must equal the resource "type" in the payload for the adapter to bind it; every
 * attribute has a default, so a missing key leaves null, or false for isHidden.
 */
@JsonApi(type = "ScheduleSession")
data class VideoSessionResponse(
        @field:Json(name = "title")
        var title: String? = null,

        @field:Json(name = "start")
        var start: String? = null,

        @field:Json(name = "end")
        var end: String? = null,

        @field:Json(name = "awardIndicator")
        var hasAwardIndicator: Boolean? = null,

        @field:Json(name = "live")
        var live: Boolean? = null,

        @field:Json(name = "broadcastPublished")
        var broadcastPublished: String? = null,

        @field:Json(name = "broadcastUnpublished")
        var broadcastUnpublished: String? = null,

        @field:Json(name = "competitionDate")
        var competitionDate: String? = null,

        @field:Json(name = "eventUnitCount")
        var eventUnitCount: Int? = null,

        @field:Json(name = "scheduleItemCount")
        var scheduleItemCount: Int? = null,

        @field:Json(name = "phaseCount")
        var phaseCount: Int? = null,

        @field:Json(name = "promotionStatus")
        var promotionStatus: String? = null,

        @field:Json(name = "state")
        var state: String? = null,

        @field:Json(name = "externalId")
        var externalId: String? = null,

        @field:Json(name = "superSession")
        var superSession: String? = null,

        @field:Json(name = "disciplineCode")
        var disciplineCode: String? = null,

        @field:Json(name = "isHidden")
        var isHidden: Boolean = false,

        @field:Json(name = "raceDataOnly")
        var raceDataOnly: Boolean? = null,

        @field:Json(name = "sessionType")
        var sessionType: String? = null,

        @field:Json(name = "timelineMarkers")
        var timelineMarkers: HasMany<VideoTimelineMarkerResponse?>? = null,

        @field:Json(name = "organisations")
        var organisations: HasMany<OrganisationResponse?>? = null,

        @field:Json(name = "thumbnail")
        var thumbnail: HasOne<AssetResponse?>? = null,

        @field:Json(name = "scheduleItems")
        var scheduleItems: HasMany<ScheduleItemResponse?>? = null,

        @field:Json(name = "stream")
        var stream: HasOne<VideoStreamResponse?>? = null,

        @field:Json(name = "highlightVod")
        var highlightVod: HasOne<VODResponse?>? = null,

        @field:Json(name = "ferVod")
        var ferVod: HasOne<VODResponse?>? = null,

        @field:Json(name = "commentaries")
        var commentaries: HasMany<VideoCommentaryResponse>? = null,

        @field:Json(name = "fieldsOfPlay")
        var fieldsOfPlay: HasMany<FieldOfPlayResponse?>? = null,

        @field:Json(name = "activeScheduleItems")
        var activeScheduleItems: HasMany<ScheduleItemResponse>? = null


) : Resource() {
    // First active schedule item that has athletes
    private fun getActiveScheduleItem(dataCache: DataCache? = null): ScheduleItem? {
        (activeScheduleItems?.get(document))?.let{ list ->
            return list
                .filterNotNull()
                .map { it.toCoreModel(dataCache) }
                .firstOrNull { !it.athletes.isNullOrEmpty() }
        }

        // Reached when there is no activeScheduleItems relationship or it resolves to null; an
        // empty resolved list instead returns null from firstOrNull above.
        return null
    }


    // dataCache is optional; without it, sport lookup, organisation fallback to countries and
    // cache-dependent schedule item mapping produce nothing from the cache.
    fun toCoreModel(dataCache: DataCache? = null): VideoSession {
        // Arguments are positional, so their order must match the VideoSession constructor
        // exactly. For organisations, a linkage entry whose resource was not included resolves to
        // null and is replaced by a country looked up with the linkage id at the same index. With
        // linkage [A, B] and only A included, the second element comes from
        // getCountry(CountryId("B")) and is dropped if the cache is null or has no such country.
        // Missing counts become 0 and missing flags become false. Commentaries are sorted by
        // ascending sortOrder.
        val videoSession = VideoSession(
                VideoSessionId(this.id),
                start?.backendStringToDate(),
                end?.backendStringToDate(),
                broadcastPublished?.backendStringToDate(),
                broadcastUnpublished?.backendStringToDate(),
                VideoStatus.fromState(state),
                title,
                fieldsOfPlay?.get(document)?.mapNotNull { it?.toCoreModel() },
                timelineMarkers?.get(document)?.mapNotNull { it?.toCoreModel(dataCache) },
                organisations?.get(document)?.mapIndexedNotNull { index: Int, organisationResponse: OrganisationResponse? ->

                    organisationResponse?.toCoreModel() ?: (organisations?.get(index)?.id?.let { countryId: String ->
                        dataCache?.getCountry(CountryId(countryId))
                    })

                },
                (disciplineCode?.let { dataCache?.getSportByCode(it) }),

                // ferVod and highlightVod may only have an id (without any attributes in the response),
                // if that's the case only return the VOD with its id
                ferVod?.get(document)?.toCoreModel() ?: ferVod?.get()?.id?.let { VOD(VodId(it)) },
                highlightVod?.get(document)?.toCoreModel() ?: highlightVod?.get()?.id?.let { VOD(VodId(it)) },

                PromotionStatus.byValue(promotionStatus),
                thumbnail?.get(document)?.toCoreModel(),
                competitionDate,
                hasAwardIndicator ?: false,
                scheduleItemCount ?: 0,
                phaseCount ?: 0,
                eventUnitCount ?: 0,

                //stream may only have an id (without any attributes), if that's the case only return the stream with its id
                stream?.get(document)?.toCoreModel() ?: stream?.get()?.id?.let { VideoStream(it) },

                commentaries
                        ?.get(document)
                        ?.filterNotNull()
                        ?.map(VideoCommentaryResponse::toCoreModel)
                        ?.sortedBy { coreModel -> coreModel.sortOrder },
                externalId,

                superSession?.let { VideoSessionId(it) },

                disciplineCode in VideoSessionResponseDef.CEREMONY_CODES,
                disciplineCode in VideoSessionResponseDef.VICTORY_CEREMONY_CODES,
                getActiveScheduleItem(dataCache),
                scheduleItems?.get(document)?.mapNotNull {  it?.toCoreModel(dataCache) },
                raceDataOnly ?: false,
                sessionType?.let {
                    // The comparison ignores case, so any casing of an enum constant's name
                    // matches it. An unmatched string gives UNKNOWN, while a null sessionType
                    // leaves the field null rather than UNKNOWN.
                    VideoSessionType.values().firstOrNull { it.name.equals(sessionType, true) } ?: VideoSessionType.UNKNOWN
                }
        )

        //Unscheduled sessions that have a broadcast window are treated as finished

        if (videoSession.status === VideoStatus.UNSCHEDULED && videoSession.broadcastPublished != null && videoSession.broadcastUnpublished != null) {
            // The status is only replaced when the state mapped to UNSCHEDULED and both
            // broadcastPublished and broadcastUnpublished parsed to non-null values. It relies on
            // VideoSession.status being mutable.
            videoSession.status = VideoStatus.FINISHED
        }

        // The returned session already carries the adjusted status, so callers never see
        // UNSCHEDULED for a session with a complete broadcast window.
        return videoSession
    }
}
