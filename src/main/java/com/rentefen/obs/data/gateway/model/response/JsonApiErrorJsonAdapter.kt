/*
 * Converts JSON objects to and from JsonApiError with Moshi. When reading, it collects the four
 * known string fields in a loop and records in a bit mask which of them appeared. It then builds
 * the object either directly or through the reflective default-filling constructor, which it
 * caches. When writing, it always emits all four names in a fixed order.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonApiError>() {
    /**
     * The order of names fixes the indices that selectName returns: status 0, code 1, title 2,
     * detail 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "code", "title", "detail")

    /**
     * One nullable String adapter serves all four fields, so a JSON null is accepted for any of
     * them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Caches the reflective constructor after the first lookup. Concurrent first calls may each
     * look it up, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<JsonApiError>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("JsonApiError").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonApiError {
        var status: String? = null
        var code: String? = null
        var title: String? = null
        var detail: String? = null
        // Every bit starts set, meaning no property has been read yet. Bits 0 to 3 are cleared as
        // status, code, title and detail are read.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Names not in options are skipped together with their values, so unknown keys
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A cleared bit marks a property read from the JSON; when not all were read,
        // the synthetic constructor fills in the defaults for the missing ones
        if (mask == 0xfffffff0.toInt()) {
            // This branch is reached only when all four keys were present, which clears the low
            // four bits. For example, JSON with only "title" leaves the mask at 0xfffffffb and
            // goes to the else branch.
            return JsonApiError(
                status = status,
                code = code,
                title = title,
                detail = detail
            )
        } else {
            // The lookup signature is four Strings, an int mask and a marker type. This is the
            // shape Kotlin gives the constructor that applies parameter defaults.
            val localConstructor: Constructor<JsonApiError> = this.constructorRef ?: JsonApiError::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The set bits in the mask tell the constructor which parameters take their defaults.
            // The trailing null fills the marker slot.
            return localConstructor.newInstance(
                status,
                code,
                title,
                detail,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: JsonApiError?
    ) {
        // A null top-level value is rejected instead of written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written even for null values. Whether null fields actually appear depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value.detail)
        writer.endObject()
    }
}
