/*
 * Reads and writes OlympicDateResponse with Moshi, using an Int adapter for the day and a String
 * adapter for the date, both taken from the given Moshi instance. fromJson accepts the two keys in
 * any order and builds the response only after the object closes. toJson writes both fields back
 * under their JSON names.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OlympicDateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OlympicDateResponse>() {
    /**
     * selectName returns the index of a matched name, so 0 means "day" and 1 means "date";
     * reordering this list would swap the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("day", "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "day")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "dateString")

    override fun fromJson(reader: JsonReader): OlympicDateResponse {
        var day: Int? = null
        var dateString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key present with a JSON null value throws unexpectedNull at once. A key absent
            // altogether throws missingProperty after the loop. A repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> day = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day",
                    reader)
                1 -> dateString = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dateString", "date", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OlympicDateResponse(
                day = day ?: throw Util.missingProperty("day", "day", reader),
                dateString = dateString ?: throw Util.missingProperty("dateString", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, olympicDateResponse: OlympicDateResponse?) {
        // Non-null only; callers that need to write null must wrap the adapter with nullSafe().
        if (olympicDateResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        intAdapter.toJson(writer, olympicDateResponse.day)
        writer.name("date")
        stringAdapter.toJson(writer, olympicDateResponse.dateString)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OlympicDateResponse").append(')')
    }
}
