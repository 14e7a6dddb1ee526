/*
 * Reads and writes Pagination as a JSON object with page, pages and count keys, all through one
 * nullable Int adapter. fromJson clears one mask bit per key seen. It then uses the plain
 * constructor when all three keys appeared, or Kotlin's default-arguments constructor otherwise.
 */
package com.rentefen.obs.data.gateway.model.response.jsonapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
  /**
   * This order fixes the indices 0, 1 and 2 that fromJson matches, and the bits of value 1, 2 and
   * 4 it clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "pages", "count")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "page")

  @Volatile
  private var constructorRef: Constructor<Pagination>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Pagination").append(')')
  }

  override fun fromJson(reader: JsonReader): Pagination {
    var mask0 = -1
    var page: Int? = null
    var pages: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          page = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          pages = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the bits of value 1, 2 and 4 cleared, so all three keys appeared.
    return if (mask0 == -8) {
      Pagination(
          page = page,
          pages = pages,
          count = count
      )
    } else {
      // Example: with only page and count present the mask is -1 and ~1 and ~4, which is -6; the
      // bit of value 2 stays set, so pages takes its default null.
      val localConstructor: Constructor<Pagination> = this.constructorRef ?:
          Pagination::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          page,
          pages,
          count,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Pagination?) {
    // A null Pagination throws; otherwise all three names are written, even with null values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    nullableIntAdapter.toJson(writer, value.page)
    writer.name("pages")
    nullableIntAdapter.toJson(writer, value.pages)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
