/*
 * Converts Rsc to and from JSON with Moshi, using a bit mask to record whether gender appeared.
 * When it did, Rsc is built directly. Otherwise a reflected synthetic constructor gets the mask so
 * the Kotlin default applies. Unknown keys are skipped, and writing always emits gender, as JSON
 * null when unset.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RscJsonAdapter(moshi: Moshi) : JsonAdapter<Rsc>() {
    /**
     * Looked up once and cached. Volatile makes the cached reference visible across threads, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Rsc>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("gender")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "gender")

    override fun toString() = buildString(25) {
            append("GeneratedJsonAdapter(").append("Rsc").append(')')
        }

    override fun fromJson(reader: JsonReader): Rsc {
        reader.beginObject()

        var gender: String? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    // Bit 0 is cleared even for a JSON null, so an explicit null counts as
                    // present.
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, meaning gender was present.
        if (mask == -2) {
            return Rsc(gender = gender)
        }
        // Missing properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<Rsc> = this.constructorRef
                ?: Rsc::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A mask still at -1 keeps bit 0 set, telling the constructor to use gender's default; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(gender, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Rsc?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.endObject()
    }
}
