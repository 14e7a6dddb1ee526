/*
 * Maps a jsonapi2 "Vod" resource, with nullable attributes and relationship links, to the core VOD
 * model. Attributes are copied directly or parsed from backend date strings. Each relationship is
 * resolved against the resource's own document and converted by its response type's toCoreModel.
 * The optional DataCache is passed only to the session and tag conversions.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VODType
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.data.cache.DataCache
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "Vod")
data class VODResponse(
    @field:Json(name = "duration")
    var duration: Int? = null,

    @field:Json(name = "start")
    var start: String? = null,

    @field:Json(name = "end")
    var end: String? = null,

    @field:Json(name = "publishedAt")
    var published: String? = null,

    @field:Json(name = "title")
    var title: String? = null,

    @field:Json(name = "videoType")
    var videoType: VODType? = null,

    @field:Json(name = "externalId")
    var externalId: String? = null,

    @field:Json(name = "spriteSheet")
    var spriteSheet: HasOne<SpriteSheetResponse>? = null,

    @field:Json(name = "ferScheduleSession")
    var ferSession: HasOne<VideoSessionResponse>? = null,

    @field:Json(name = "thumbnail")
    var thumbnail: HasOne<AssetResponse>? = null,

    @field:Json(name = "tags")
    var tags: HasMany<ResourceTagResponse>? = null,

    @field:Json(name = "stream")
    var stream: HasOne<VideoStreamResponse>? = null

) : Resource() {
    /**
     * Missing fields stay null instead of failing. If resolving the session from the document, or
     * converting it, yields null, a VideoSession carrying only the linked id is built instead.
     * Tags that resolve to null are dropped.
     */
    fun toCoreModel(dataCache: DataCache? = null): VOD = VOD(
        id = VodId(id),
        externalId = externalId,
        vodType = videoType,
        duration = duration,
        publishedAt = published?.backendStringToDate(),
        startTime = start?.backendStringToDate(),
        endTime = end?.backendStringToDate(),
        title = title,
        ferSession = ferSession?.get(document)?.toCoreModel(dataCache) ?:
            ferSession?.get()?.id?.let { VideoSession(VideoSessionId(it)) },
        spriteSheet = spriteSheet?.get(document)?.toCoreModel(),
        thumbnail = thumbnail?.get(document)?.toCoreModel(),
        tags = tags?.get(document)?.mapNotNull { it?.toCoreModel(dataCache) },
        stream = stream?.get(document)?.toCoreModel()
    )
}
