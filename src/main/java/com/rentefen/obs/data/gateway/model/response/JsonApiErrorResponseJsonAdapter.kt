/*
 * Converts JSON objects to and from JsonApiErrorResponse with Moshi. When reading, it delegates
 * the errors array to a list adapter and requires the key to be present and non-null. When
 * writing, it emits only that one key.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JsonApiErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JsonApiErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")
    private val listOfJsonApiErrorAdapter: JsonAdapter<List<JsonApiError>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, JsonApiError::class.java), emptySet(), "errors")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("JsonApiErrorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): JsonApiErrorResponse {
        var errors: List<JsonApiError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null "errors" value fails right away, with the property name in
                // the message.
                0 -> errors = listOfJsonApiErrorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errors", "errors", reader)
                -1 -> {
                    // Every key other than "errors" is ignored together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Because errors has no default, an object without the key fails here, even one like {}.
        return JsonApiErrorResponse(
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: JsonApiErrorResponse?) {
        // A null response cannot be written and throws.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfJsonApiErrorAdapter.toJson(writer, response.errors)
        writer.endObject()
    }
}
