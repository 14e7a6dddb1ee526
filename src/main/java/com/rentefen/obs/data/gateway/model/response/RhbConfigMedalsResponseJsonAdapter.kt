/*
 * Converts RhbConfigMedalsResponse to and from JSON with Moshi, matching names against a prebuilt
 * name table and handing each value to a boolean or string adapter. Both fields are mandatory: a
 * JSON null throws at once, a missing key throws after the object closes, and unknown keys are
 * skipped.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RhbConfigMedalsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RhbConfigMedalsResponse>() {
    /**
     * selectName returns 0 or 1 in this order, so the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("population", "rankingField")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "population")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "rankingField")

    override fun toString() = buildString(45) {
            append("GeneratedJsonAdapter(").append("RhbConfigMedalsResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): RhbConfigMedalsResponse {
        reader.beginObject()

        var population: Boolean? = null
        var rankingField: String? = null
        while (reader.hasNext()) {
            // Any name outside options yields -1; for example {"x":1,"population":true} skips x,
            // then sets population.
            when (reader.selectName(options)) {
                0 -> population = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("population", "population", reader)
                1 -> rankingField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankingField", "rankingField", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Repeated keys are not rejected, so the last value read is kept.
        return RhbConfigMedalsResponse(
                population = population ?: throw Util.missingProperty("population", "population", reader),
                rankingField = rankingField ?: throw Util.missingProperty("rankingField", "rankingField", reader)
        )
    }

    /**
     * Writes both fields in fixed order; a null response throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, response: RhbConfigMedalsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("population")
        booleanAdapter.toJson(writer, response.population)
        writer.name("rankingField")
        stringAdapter.toJson(writer, response.rankingField)
        writer.endObject()
    }
}
