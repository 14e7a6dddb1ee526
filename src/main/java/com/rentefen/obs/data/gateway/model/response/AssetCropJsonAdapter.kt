/*
 * Converts AssetCrop to and from a JSON object with the integer keys x, y, width and height, using
 * one shared Int adapter. fromJson accepts the keys in any order, collecting each into a nullable
 * local, and skips unknown keys. After the object closes it requires all four before building the
 * value. toJson always writes the four keys back in a fixed order.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AssetCropJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetCrop>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson: 0 is x, 1 is y, 2 is width and 3 is height.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "width", "height")

    /**
     * The same Int adapter reads and writes all four properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "x")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AssetCrop").append(')')
    }

    override fun fromJson(reader: JsonReader): AssetCrop {
        var x: Int? = null
        var y: Int? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    x = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, while a key that never appears is
                    // only caught after the loop.
                    if (x == null) throw Util.unexpectedNull("x", "x", reader)
                }
                1 -> {
                    y = intAdapter.fromJson(reader)
                    if (y == null) throw Util.unexpectedNull("y", "y", reader)
                }
                2 -> {
                    width = intAdapter.fromJson(reader)
                    if (width == null) throw Util.unexpectedNull("width", "width",
                            reader)
                }
                3 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) throw Util.unexpectedNull("height", "height",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key that never appeared leaves its local null. For example, {"x":1,"y":2,"width":3}
        // passes the first three checks and fails on height.
        if (x == null) throw Util.missingProperty("x", "x", reader)
        if (y == null) throw Util.missingProperty("y", "y", reader)
        if (width == null) throw Util.missingProperty("width", "width", reader)
        if (height == null) throw Util.missingProperty("height", "height", reader)
        return AssetCrop(
                x = x,
                y = y,
                width = width,
                height = height
        )
    }

    /**
     * Writes x, y, width and height in that order, whatever order they were read in, and never
     * omits one.
     */
    override fun toJson(writer: JsonWriter, value: AssetCrop?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        intAdapter.toJson(writer, value.x)
        writer.name("y")
        intAdapter.toJson(writer, value.y)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
