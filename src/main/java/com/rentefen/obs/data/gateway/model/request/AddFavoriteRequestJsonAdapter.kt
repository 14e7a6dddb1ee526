/*
 * Reads and writes the outer AddFavoriteRequest, a JSON object whose only key is data, and
 * delegates the inner value to the AddFavoriteRequestData adapter from Moshi. Unknown keys are
 * skipped when reading, and a missing or null data key throws.
 */
package com.rentefen.obs.data.gateway.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddFavoriteRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<com.rentefen.obs.data.gateway.model.request.AddFavoriteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<com.rentefen.obs.data.gateway.model.request.AddFavoriteRequestData>
      = moshi.adapter(com.rentefen.obs.data.gateway.model.request.AddFavoriteRequestData::class.java,
      emptySet(), "data")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader):
      com.rentefen.obs.data.gateway.model.request.AddFavoriteRequest {
    reader.beginObject()
    var data_: com.rentefen.obs.data.gateway.model.request.AddFavoriteRequestData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // unexpectedNull names both the Kotlin property data_ and the JSON key data in its
        // message.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
      }
    }
    reader.endObject()
    return com.rentefen.obs.data.gateway.model.request.AddFavoriteRequest(
        data_ = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: com.rentefen.obs.data.gateway.model.request.AddFavoriteRequest?): Unit {
    // Null cannot be written here; callers must wrap the adapter with nullSafe to emit JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output is always {"data": {...}}, with the inner object written by the data adapter.
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data_)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AddFavoriteRequest").append(')') }
}
