/*
 * Reads and writes a JsonCropRectangle as a JSON object with four integer fields. The options
 * table ties each field name to the index that selectName returns, so the when branches in
 * fromJson must keep the same order as the names. fromJson gathers values into nullable locals
 * while it scans and checks for missing fields only after the whole object has been read; toJson
 * writes the four fields in a fixed order.
 */
package com.rentefen.obs.data.database.typeconverters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ImageAssetTypeConverter_JsonCropRectangleJsonAdapter(moshi: Moshi) : JsonAdapter<ImageAssetTypeConverter.JsonCropRectangle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startingPointX", "startingPointY", "areaWidth",
      "areaHeight")

  /**
   * One int adapter serves all four fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "startingPointX")

  public override fun fromJson(reader: JsonReader): ImageAssetTypeConverter.JsonCropRectangle {
    var startingPointX: Int? = null
    var startingPointY: Int? = null
    var areaWidth: Int? = null
    var areaHeight: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, and an explicit JSON null for any field
      // throws instead of being stored; names outside the table return -1 and are skipped with
      // their values.
      when (reader.selectName(options)) {
        0 -> startingPointX = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startingPointX",
            "startingPointX", reader)

        1 -> startingPointY = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startingPointY",
            "startingPointY", reader)

        2 -> areaWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaWidth",
            "areaWidth", reader)

        3 -> areaHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaHeight",
            "areaHeight", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent field throws a missing-property error here, after endObject, so extra unknown
    // fields never cause a failure but a missing known one always does.
    return ImageAssetTypeConverter.JsonCropRectangle(
        startingPointX = startingPointX ?: throw Util.missingProperty("startingPointX",
            "startingPointX", reader),
        startingPointY = startingPointY ?: throw Util.missingProperty("startingPointY",
            "startingPointY", reader),
        areaWidth = areaWidth ?: throw Util.missingProperty("areaWidth", "areaWidth", reader),
        areaHeight = areaHeight ?: throw Util.missingProperty("areaHeight", "areaHeight", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ImageAssetTypeConverter.JsonCropRectangle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startingPointX")
    intAdapter.toJson(writer, value.startingPointX)
    writer.name("startingPointY")
    intAdapter.toJson(writer, value.startingPointY)
    writer.name("areaWidth")
    intAdapter.toJson(writer, value.areaWidth)
    writer.name("areaHeight")
    intAdapter.toJson(writer, value.areaHeight)
    writer.endObject()
  }

  /**
   * The capacity of 63 is the exact length of the result: 21 characters of prefix, 41 of type name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ImageAssetTypeConverter.JsonCropRectangle").append(')') }
}
