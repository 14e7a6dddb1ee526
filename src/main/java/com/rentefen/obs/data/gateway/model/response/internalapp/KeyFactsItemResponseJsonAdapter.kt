/*
 * Converts KeyFactsItemResponse to and from a JSON object with two optional string keys,
 * description and title. fromJson reads the keys in any order and records in a bit mask which of
 * the two it saw. When one is missing, it builds the result through Kotlin's default-argument
 * constructor, looked up by reflection and cached in constructorRef. toJson always writes
 * description and then title.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for serializing and deserializing [KeyFactsItemResponse].
 */
class KeyFactsItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KeyFactsItemResponse>() {

    /**
     * Set on the first read that lacks a field. If two reads race on first use, each may look up
     * the constructor, and either result may be the one stored.
     */
    @Volatile
    private var constructorRef: Constructor<KeyFactsItemResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("description", "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * 42 is the exact length of the text: 21 for the prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("KeyFactsItemResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): KeyFactsItemResponse {
        reader.beginObject()
        // Bit 0 stands for description and bit 1 for title, and a set bit means the key was not
        // seen. A key given as JSON null still clears its bit, so an explicit null is kept instead
        // of being replaced by a default.
        var mask0 = -1
        var description: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields were read, so no defaults are needed
        if (mask0 == -4) {
            return KeyFactsItemResponse(description, title)
        }
        val localConstructor: Constructor<KeyFactsItemResponse> = this.constructorRef
            ?: KeyFactsItemResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The bits still set in mask0 tell the constructor which parameters take their defaults,
        // and the trailing null fills the marker slot. If only title was read, mask0 is -1 and ~2
        // = -3, so bit 0 stays set and description gets the constructor's own default.
        return localConstructor.newInstance(description, title, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: KeyFactsItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
