/*
 * Reads and writes a JsonImageAsset as a JSON object with a required string url and an optional
 * nested cropRectangle. Parsing of the nested object is handed to the JsonCropRectangle adapter
 * that the Moshi instance supplies, so that adapter's field checks also apply inside this object.
 * Unknown names are skipped, and a repeated name keeps its last value.
 */
package com.rentefen.obs.data.database.typeconverters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ImageAssetTypeConverter_JsonImageAssetJsonAdapter(moshi: Moshi) : JsonAdapter<ImageAssetTypeConverter.JsonImageAsset>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "cropRectangle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Resolved from the Moshi instance passed to the constructor, so the nested rectangle uses
   * whatever adapter that instance holds for JsonCropRectangle.
   */
  private val cropRectangleAdapter: JsonAdapter<ImageAssetTypeConverter.JsonCropRectangle?> =
      moshi.adapter(ImageAssetTypeConverter.JsonCropRectangle::class.java, emptySet(),
      "cropRectangle")

  public override fun fromJson(reader: JsonReader): ImageAssetTypeConverter.JsonImageAsset {
    var url: String? = null
    var cropRectangle: ImageAssetTypeConverter.JsonCropRectangle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // url must be a non-null string, while cropRectangle is stored exactly as returned, so a
        // null or absent rectangle stays null.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> cropRectangle = cropRectangleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageAssetTypeConverter.JsonImageAsset(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        cropRectangle = cropRectangle
    )
  }

  public override fun toJson(writer: JsonWriter, value: ImageAssetTypeConverter.JsonImageAsset?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("cropRectangle")
    cropRectangleAdapter.toJson(writer, value.cropRectangle)
    writer.endObject()
  }

  /**
   * 60 is the exact result length: 21 characters of prefix, 38 of type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ImageAssetTypeConverter.JsonImageAsset").append(')') }
}
