/*
 * Reads and writes AddFavoriteRequestData as a JSON object with type and attributes, and delegates
 * attributes to the AddFavoriteRequestDataAttributes adapter from Moshi. Because type has a
 * default value, fromJson tracks with a bit mask whether it was read. If it was, fromJson calls
 * the primary constructor directly; otherwise it calls a reflective constructor that applies the
 * default. toJson always writes both keys.
 */
package com.rentefen.obs.data.gateway.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

internal class AddFavoriteRequestDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddFavoriteRequestData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val attributesAdapter: JsonAdapter<AddFavoriteRequestDataAttributes> =
      moshi.adapter(AddFavoriteRequestDataAttributes::class.java, emptySet(), "attributes")

  /**
   * Cached reflective constructor, looked up once on first use; Volatile so other threads see the
   * stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<AddFavoriteRequestData>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AddFavoriteRequestData").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): AddFavoriteRequestData {
    reader.beginObject()
    // All bits set; each defaultable parameter's bit is cleared when its key is read, here only
    // bit 0 for type.
    var mask0 = -1
    var type: String? = null
    var attributes: AddFavoriteRequestDataAttributes? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
            "attributes", reader)
      }
    }
    reader.endObject()
    // Bit 0 cleared means "type" was present, so no default value is needed
    if (mask0 == 0xfffffffe.toInt()) {
      return AddFavoriteRequestData(
        type = type as String,
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
      )
    } else {
      // Constructor taking the two fields plus the mask and a marker; a set bit tells it to use
      // that parameter's default.
      val localConstructor: Constructor<AddFavoriteRequestData> = constructorRef ?:
          AddFavoriteRequestData::class.java.getDeclaredConstructor(String::class.java,
          AddFavoriteRequestDataAttributes::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Example: a body without type leaves mask0 at -1, so type is null here and becomes
      // "UserFavouriteView".
      return localConstructor.newInstance(
          type,
          attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AddFavoriteRequestData?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
