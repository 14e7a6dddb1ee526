/*
 * Converts between SingleStringPropFilter and a JSON object with the string keys "name", "op" and
 * "val", using one shared String adapter for every field. fromJson fills three nullable locals
 * while it scans the object and constructs the filter only after endObject, so the order of keys
 * in the input does not matter. toJson always writes name, op and val in that order.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleStringPropFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleStringPropFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "op", "val")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): SingleStringPropFilter {
        var name: String? = null
        var operator: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index in options (0 for name, 1 for op, 2 for val) or -1 for
            // any other key, whose name and value are then skipped. A repeated key overwrites the
            // earlier value, and an explicit null throws.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> operator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operator_", "op", reader)
                2 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "val", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SingleStringPropFilter(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            operator = operator ?: throw Util.missingProperty("operator_", "op", reader),
            value = value ?: throw Util.missingProperty("value__", "val", reader)
        )
    }


    override fun toJson(writer: JsonWriter, filter: SingleStringPropFilter?) {
        if (filter == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, filter.name)
        writer.name("op")
        stringAdapter.toJson(writer, filter.operator)
        writer.name("val")
        stringAdapter.toJson(writer, filter.value)
        writer.endObject()
    }


    /**
     * The capacity of 44 equals the length of the result: 21 characters for the prefix, 22 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SingleStringPropFilter").append(')')
    }

}
