/*
 * Moshi adapter for AggregateValue. When reading, it matches known keys by index and records in a
 * bitmask which fields appeared. It then builds the object either directly or through the defaults
 * constructor, which fills in the missing fields. When writing, it emits all five names.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AggregateValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AggregateValue>() {
    /**
     * This order fixes the indices that selectName returns: 0 is endDate through 4
     * organisationCount. These indices must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate",
        "startDate", "eventCount", "medalCount", "organisationCount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "endDate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "eventCount")

    @Volatile
    private var constructorRef: Constructor<AggregateValue>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AggregateValue)"

    override fun fromJson(reader: JsonReader): AggregateValue {
        // Starts with all bits set. Each field that is read clears its bit, from endDate at bit 0
        // to organisationCount at bit 4; reading only eventCount leaves 0xFFFFFFFB.
        var mask0 = -1
        var endDate: String? = null
        var startDate: String? = null
        var eventCount: Int? = null
        var medalCount: Int? = null
        var organisationCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    eventCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    medalCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    organisationCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values and do not affect the
                    // mask.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means the five low bits are all cleared, so every field appeared in the JSON,
        // even as an explicit null.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AggregateValue(
                endDate = endDate,
                startDate = startDate,
                eventCount = eventCount,
                medalCount = medalCount,
                organisationCount = organisationCount
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = this.constructorRef ?:
        AggregateValue::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing arguments are the mask and a null marker. A set bit tells the constructor
        // to use that parameter's default, so with mask 0xFFFFFFFB only eventCount comes from the
        // JSON.
        return localConstructor.newInstance(
            endDate,
            startDate,
            eventCount,
            medalCount,
            organisationCount,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AggregateValue?) {
        // Null input is rejected here; callers that need nulls wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The names are written even when the values are null. Whether the null pairs appear in
        // the output depends on the writer's serializeNulls setting.
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value.startDate)
        writer.name("eventCount")
        nullableIntAdapter.toJson(writer, value.eventCount)
        writer.name("medalCount")
        nullableIntAdapter.toJson(writer, value.medalCount)
        writer.name("organisationCount")
        nullableIntAdapter.toJson(writer, value.organisationCount)
        writer.endObject()
    }
}
