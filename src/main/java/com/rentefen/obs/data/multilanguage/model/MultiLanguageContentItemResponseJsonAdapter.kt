/*
 * Reads and writes MultiLanguageContentItemResponse JSON. Both fields are required and have no
 * defaults, so there is no mask and no reflective constructor. A field that is missing throws
 * missingProperty, and one that is null throws unexpectedNull.
 */
package com.rentefen.obs.data.multilanguage.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MultiLanguageContentItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiLanguageContentItemResponse>() {
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MultiLanguageContentItemResponse").append(')') }

  /**
   * Index 0 is "key" and index 1 is "value", which match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  /**
   * One String adapter serves both key and value, since both fields share the type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  public override fun fromJson(reader: JsonReader): MultiLanguageContentItemResponse {
    var key: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra fields in the JSON are ignored instead of raising an error.
          reader.skipValue()
        }
        0 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
      }
    }
    reader.endObject()
    // The check runs after endObject, so a missing field is reported only after the whole object
    // has been read.
    return MultiLanguageContentItemResponse(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Null is rejected here; callers needing nullable output must wrap the adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: MultiLanguageContentItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
