/*
 * Reads and writes JsonApiMetaResponse as a JSON object with one pagination key, handing that
 * value to Moshi's Pagination adapter. fromJson records in a bit mask whether the key appeared,
 * then uses either the plain constructor or Kotlin's default-arguments constructor.
 */
package com.rentefen.obs.data.gateway.model.response.jsonapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonApiMetaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JsonApiMetaResponse>() {
  /**
   * selectName returns 0 when the key matches this name, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pagination")

  private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter(Pagination::class.java, emptySet(), "pagination")

  @Volatile
  private var constructorRef: Constructor<JsonApiMetaResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("JsonApiMetaResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): JsonApiMetaResponse {
    var mask0 = -1
    var pagination: Pagination? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pagination = nullablePaginationAdapter.fromJson(reader)
          // Clears bit 0 to mark pagination as present, even when its JSON value was null.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 is clear, so the only parameter was read and the plain constructor serves.
    if (mask0 == -2) {
      return JsonApiMetaResponse(
          pagination = pagination
      )
    } else {
      // For an empty object the mask stays -1 and the default-arguments constructor fills
      // pagination; its lookup is cached in constructorRef.
      val localConstructor: Constructor<JsonApiMetaResponse> = this.constructorRef
          ?: JsonApiMetaResponse::class.java.getDeclaredConstructor(Pagination::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          pagination,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: JsonApiMetaResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    nullablePaginationAdapter.toJson(writer, value.pagination)
    writer.endObject()
  }
}
