/*
 * Reads and writes VideoAdConfigResponse as a JSON object with preroll, midroll and postroll keys.
 * While reading, fromJson records in a bit mask which of those keys appeared. If all three
 * appeared, it calls the plain constructor. Otherwise it looks up, through reflection, the
 * constructor that also takes the mask and a marker, so that Kotlin defaults fill the absent
 * fields. That constructor is cached in a volatile field for reuse, and toJson writes all three
 * keys.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VideoAdConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoAdConfigResponse>() {
    /**
     * The order here sets the indices that selectName returns: 0 for preroll, 1 for midroll and 2
     * for postroll.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("preroll", "midroll", "postroll")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "preroll")
    /**
     * Caches the constructor that applies defaults and is filled on first need. It is volatile so
     * a value stored by one thread is seen by others, and a race at worst looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<VideoAdConfigResponse>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(" + "VideoAdConfigResponse" + ")"

    override fun fromJson(reader: JsonReader): VideoAdConfigResponse {
        var preroll: String? = null
        var midroll: String? = null
        var postroll: String? = null
        // Starts with every bit set, and each known key clears its own bit. A cleared bit means
        // the key was present, even with an explicit null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    preroll = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    midroll = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    postroll = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown keys are consumed and ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 of -1 gives 0xfffffff8, so equality means every key was read. If
        // only midroll arrives, the mask is -1 with bit 1 cleared, which does not match, so the
        // else branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            return VideoAdConfigResponse(
                preroll = preroll,
                midroll = midroll,
                postroll = postroll
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<VideoAdConfigResponse>? = constructorRef
            if (localConstructor == null) {
               localConstructor =
                        VideoAdConfigResponse::class.java.getDeclaredConstructor(
                    String::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
           }
           // The still-set bits tell this constructor which arguments to replace with their
           // declared defaults, and the trailing null fills the marker parameter.
           return localConstructor.newInstance(
                    preroll,
                    midroll,
                    postroll,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VideoAdConfigResponse?) {
        // A null value throws here, so nullable values must be written through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preroll")
        nullableStringAdapter.toJson(writer, value.preroll)
        writer.name("midroll")
        nullableStringAdapter.toJson(writer, value.midroll)
        writer.name("postroll")
        nullableStringAdapter.toJson(writer, value.postroll)
        writer.endObject()
    }
}
