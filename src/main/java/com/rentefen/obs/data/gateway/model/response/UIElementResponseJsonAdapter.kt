/*
 * Reads and writes UIElementResponse as a JSON object with two required string fields, type and
 * contentType. fromJson collects each field into a nullable local while scanning the keys in any
 * order, then constructs the response after endObject. toJson writes both fields, type first. One
 * string adapter serves both fields.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UIElementResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UIElementResponse>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UIElementResponse" + ')'
    }

    /**
     * The indexes follow this order: "type" is 0 and "contentType" is 1, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "contentType")

    /**
     * This same instance also reads and writes contentType, not only type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): UIElementResponse {
        var type: String? = null
        var contentType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // TYPE
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                // CONTENT_TYPE
                1 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                }
                // UNKNOWN_NAME
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"global"} with no contentType arrives here with contentType null
        // and fails with missingProperty; a key that is present but null fails earlier with
        // unexpectedNull.
        return UIElementResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            contentType = contentType ?: throw Util.missingProperty("contentType",
                "contentType",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UIElementResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }
}
