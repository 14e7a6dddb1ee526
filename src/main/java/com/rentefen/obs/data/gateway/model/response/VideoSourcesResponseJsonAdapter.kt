/*
 * Reads and writes VideoSourcesResponse as a JSON object with the keys live, fer and vod, passing
 * each value to one shared VideoAdConfigResponse adapter. fromJson accepts the keys in any order
 * and skips unknown ones. It builds the response only after the object closes and all three values
 * are present. toJson writes the three keys in a fixed order.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoSourcesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoSourcesResponse>() {
    /**
     * selectName returns positions in this list, so 0, 1 and 2 in fromJson mean live, fer and vod;
     * reordering the names would route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("live", "fer", "vod")

    /**
     * One adapter instance serves all three fields because they share a type.
     */
    private val videoAdConfigResponseAdapter: JsonAdapter<VideoAdConfigResponse> =
        moshi.adapter(VideoAdConfigResponse::class.java, emptySet(), "live")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("VideoSourcesResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): VideoSourcesResponse {
        reader.beginObject()

        var li: VideoAdConfigResponse? = null
        var fe: VideoAdConfigResponse? = null
        var vo: VideoAdConfigResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value so that the loop lands on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    li = videoAdConfigResponseAdapter.fromJson(reader)
                    // An explicit JSON null for a present key fails here at once, while an absent
                    // key is only caught after the loop.
                    if (li == null) {
                        throw Util.unexpectedNull("live", "live", reader)
                    }
                }

                1 -> {
                    fe = videoAdConfigResponseAdapter.fromJson(reader)
                    if (fe == null) {
                        throw Util.unexpectedNull("fer", "fer", reader)
                    }
                }

                2 -> {
                    vo = videoAdConfigResponseAdapter.fromJson(reader)
                    if (vo == null) {
                        throw Util.unexpectedNull("vod", "vod", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (li == null) {
            throw Util.missingProperty("live", "live", reader)
        }
        if (fe == null) {
            throw Util.missingProperty("fer", "fer", reader)
        }
        if (vo == null) {
            throw Util.missingProperty("vod", "vod", reader)
        }
        return VideoSourcesResponse(li, fe, vo)
    }

    override fun toJson(writer: JsonWriter, value_: VideoSourcesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("live")
        videoAdConfigResponseAdapter.toJson(writer, value_.live)
        writer.name("fer")
        videoAdConfigResponseAdapter.toJson(writer, value_.fer)
        writer.name("vod")
        videoAdConfigResponseAdapter.toJson(writer, value_.vod)
        writer.endObject()
    }
}
