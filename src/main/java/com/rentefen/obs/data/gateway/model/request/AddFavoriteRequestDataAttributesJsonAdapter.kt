/*
 * Reads and writes AddFavoriteRequestDataAttributes as a JSON object with the keys favourite and
 * favouriteType, both handled by one String adapter. fromJson walks the object key by key and
 * ignores unknown keys. It builds the value only after endObject, so both fields can be checked at
 * once. toJson writes the two keys in a fixed order.
 */
package com.rentefen.obs.data.gateway.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AddFavoriteRequestDataAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddFavoriteRequestDataAttributes>() {
  /**
   * Option indexes 0 and 1 match the when branches in fromJson below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("favourite", "favouriteType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "favorite")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): AddFavoriteRequestDataAttributes {
    reader.beginObject()
    var favorite: String? = null
    var favoriteType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws at once, unlike an absent key, which throws missingProperty
        // after the loop.
        0 -> favorite = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite", "favourite",
            reader)
        1 -> favoriteType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoriteType",
            "favouriteType", reader)
      }
    }
    reader.endObject()
    return AddFavoriteRequestDataAttributes(
        favorite = favorite ?: throw Util.missingProperty("favorite", "favourite", reader),
        favoriteType = favoriteType ?: throw Util.missingProperty("favoriteType", "favouriteType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddFavoriteRequestDataAttributes?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favourite")
    stringAdapter.toJson(writer, value.favorite)
    writer.name("favouriteType")
    stringAdapter.toJson(writer, value.favoriteType)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("AddFavoriteRequestDataAttributes").append(')') }
}
