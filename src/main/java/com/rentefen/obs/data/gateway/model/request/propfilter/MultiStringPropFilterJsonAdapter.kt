/*
 * Converts between MultiStringPropFilter and a JSON object with the keys "name", "op" and "val",
 * where "val" holds a list of strings. fromJson fills three nullable locals while it scans the
 * object, and builds the filter only after endObject, throwing if any key never appeared. toJson
 * writes the three keys in a fixed order. One String adapter and one List<String> adapter are
 * taken from Moshi when the adapter is created, and both directions share them.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiStringPropFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MultiStringPropFilter>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * reordering these names changes which local each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "op", "val")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name"
    )

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "values"
        )

    override fun fromJson(reader: JsonReader): MultiStringPropFilter {
        var name: String? = null
        var operator: String? = null
        var values: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key not in options gives -1 and is
            // skipped along with its value, so an object with an extra key still parses.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> operator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operator_", "op", reader)
                2 -> values = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("values", "val", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MultiStringPropFilter(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            operator = operator ?: throw Util.missingProperty("operator_", "op", reader),
            values = values ?: throw Util.missingProperty("values", "val", reader)
        )
    }


    override fun toJson(writer: JsonWriter, filter: MultiStringPropFilter?) {
        if (filter == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, filter.name)
        writer.name("op")
        stringAdapter.toJson(writer, filter.operator)
        writer.name("val")
        stringListAdapter.toJson(writer, filter.values)
        writer.endObject()
    }


    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MultiStringPropFilter").append(')')
    }

}
