/*
 * Reads and writes BooleanPropFilter as a JSON object with keys name, op and val, reusing Moshi
 * adapters for String and Boolean.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BooleanPropFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BooleanPropFilter>() {
  /**
   * Option indexes 0, 1 and 2 follow this key order and map to the matching when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "op", "val")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): BooleanPropFilter {
    var name: String? = null
    var operator_: String? = null
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key given as JSON null throws at once, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> operator_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operator_",
            "op", reader)
        2 -> value_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "val",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the three keys is absent once the object ends, a missing property error is thrown
    // instead of building a partial filter.
    return BooleanPropFilter(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        operator = operator_ ?: throw Util.missingProperty("operator_", "op", reader),
        value = value_ ?: throw Util.missingProperty("value__", "val", reader)
    )
  }

  /**
   * Null input is refused; a nullSafe wrapper is needed to write null.
   */
  override fun toJson(writer: JsonWriter, value_: BooleanPropFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("op")
    stringAdapter.toJson(writer, value_.operator)
    writer.name("val")
    booleanAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of the result: 21 characters of GeneratedJsonAdapter( plus 17
   * for BooleanPropFilter plus the closing bracket.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("BooleanPropFilter").append(')')
  }
}
