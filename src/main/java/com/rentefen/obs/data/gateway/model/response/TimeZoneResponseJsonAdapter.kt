/*
 * Converts between a JSON object and TimeZoneResponse with Moshi's streaming reader and writer,
 * for a single required string field "name". fromJson scans the keys, holds the value in a local,
 * and builds the response only after endObject. toJson writes that one field back. The options
 * table and string adapter are built once per adapter instance.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeZoneResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeZoneResponse>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "TimeZoneResponse" + ')'
    }

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "name")

    override fun fromJson(reader: JsonReader): TimeZoneResponse {
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "name" and -1 for any other key; a repeated "name" key
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // NAME
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name",
                        reader)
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
        // A key that never appeared leaves name null and raises missingProperty, which is separate
        // from the explicit JSON null rejected above.
        return TimeZoneResponse(name = name ?: throw Util.missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TimeZoneResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
