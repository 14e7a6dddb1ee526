/*
 * Reads and writes TheoJsError as a JSON object with the keys status, type, url and body, and
 * hands each value to Moshi's nullable Int or String adapter. Unknown keys are skipped. When any
 * of the four keys is absent, the object is built through Kotlin's synthetic defaults constructor,
 * which is found by reflection once and then cached. Writing needs a non-null value and always
 * emits the four names in a fixed order.
 */
package com.rentefen.obs.data.videoplayer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TheoJsErrorJsonAdapter(moshi: Moshi) : JsonAdapter<TheoJsError>() {

    /**
     * The order of keys here fixes the indices that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "type", "url", "body"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "status"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Caches the result of the reflection lookup across calls; concurrent first calls may each do
     * the lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TheoJsError>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TheoJsError)"
    }

    override fun fromJson(reader: JsonReader): TheoJsError {
        var status: Int? = null
        var type: String? = null
        var url: String? = null
        var body: String? = null
        // A set bit i means field i was not seen; each matched key clears its bit, so a repeated
        // key only overwrites the earlier value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    // selectName returns -1 for a name outside options, so the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All four fields were read; otherwise the defaults constructor fills in the missing ones
        if (mask == -16) {
            return TheoJsError(status, type, url, body)
        }

        val localConstructor = constructorRef ?: TheoJsError::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The mask goes in as the defaults bitmask, so bits still set select defaults; for
        // example, reading only status and url clears bits 0 and 2 and gives -6, so type and body
        // take their defaults.
        return localConstructor.newInstance(status, type, url, body, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TheoJsError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}
