/*
 * Models a stream resource mapped through the jsonapi2 library, whose attribute names come from
 * VideoStreamResponseDef. toCoreModel converts its nullable string attributes into a VideoStream.
 * It maps streamType to StreamType and parses start and end with backendStringToDate.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.video.StreamType
import com.rentefen.obs.core.model.video.VideoStream
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = VideoStreamResponseDef.TYPE)
data class VideoStreamResponse(

    @field:Json(name = VideoStreamResponseDef.STREAM_TYPE)
    var streamType: String? = null,

    @field:Json(name = VideoStreamResponseDef.STREAM)
    var stream: String? = null,

    @field:Json(name = VideoStreamResponseDef.ALIAS)
    var alias: String? = null,

    @field:Json(name = VideoStreamResponseDef.START)
    var start: String? = null,

    @field:Json(name = VideoStreamResponseDef.END)
    var end: String? = null,

    @field:Json(name = VideoStreamResponseDef.PATH)
    var path: String? = null,

    @field:Json(name = VideoStreamResponseDef.TT)
    var tt: String? = null,

    @field:Json(name = VideoStreamResponseDef.MANIFEST_URL)
    var manifestUrl: String? = null,

    @field:Json(name = VideoStreamResponseDef.LOCATION)
    var location: String? = null

) : Resource() {

    /***
     * Object conversion
     */
    fun toCoreModel(): VideoStream {
        // id comes from Resource. Each conversion runs only when its source string is non-null.
        // startSecs and endSecs divide time by 1000 with integer division, so 1999 gives 1. start
        // is parsed twice, once for startSecs and once for startTime.
        return VideoStream(
            id = id,
            streamType = streamType?.let { StreamType.getType(it) },
            stream = stream,
            alias = alias,
            startSecs = start?.backendStringToDate()?.let { date -> date.time / 1000L },
            startTime = start?.backendStringToDate(),
            endSecs = end?.backendStringToDate()?.let { date -> date.time / 1000L },
            path = path,
            tt = tt,
            manifestUrl = manifestUrl,
            location = location
        )
    }
}
