/*
 * Converts VenueCoordinatesResponse to and from a JSON object whose lng and lat keys hold optional
 * numbers. fromJson accepts the keys in any order, skips unknown ones and tracks in a bit mask
 * which of the two were present. When either is absent, it calls Kotlin's default-argument
 * constructor through reflection and caches it after first use. toJson writes lng and then lat.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [VenueCoordinatesResponse] that reads and writes the longitude and latitude as `lng` and `lat`.
 */
class VenueCoordinatesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VenueCoordinatesResponse>() {

    @Volatile
    private var constructorRef: Constructor<VenueCoordinatesResponse>? = null

    /**
     * Index 0 is lng and index 1 is lat, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lng", "lat")

    /**
     * The boxed Double type lets either coordinate be null, and the same adapter serves both keys.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "longitude")

    /**
     * 46 is the exact length of the text: 21 for the prefix, 24 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("VenueCoordinatesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): VenueCoordinatesResponse {
        reader.beginObject()
        var mask0 = -1
        var longitude: Double? = null
        var latitude: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // selectName returns -1 for any key outside options, so the name and its whole
                    // value are skipped, even when that value is a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields were read, so no defaults are needed
        if (mask0 == -4) {
            return VenueCoordinatesResponse(longitude, latitude)
        }
        val localConstructor: Constructor<VenueCoordinatesResponse> = this.constructorRef
            ?: VenueCoordinatesResponse::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With only lng read, mask0 is -1 and ~1 = -3. Bit 1 stays set, so latitude takes its
        // declared null default.
        return localConstructor.newInstance(longitude, latitude, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: VenueCoordinatesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.endObject()
    }
}
