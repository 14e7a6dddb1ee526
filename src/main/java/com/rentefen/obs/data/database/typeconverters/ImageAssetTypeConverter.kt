/*
 * Room converters that store an ImageAsset as JSON text through two nested JSON model classes and
 * one Moshi adapter; a null asset is written as an empty string, and an empty string is read back
 * as null.
 */
package com.rentefen.obs.data.database.typeconverters

import androidx.room.TypeConverter
import com.rentefen.obs.core.model.general.ImageAsset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

class ImageAssetTypeConverter {

  @JsonClass(generateAdapter = true)
  data class JsonCropRectangle(
    val startingPointX: Int,
    val startingPointY: Int,
    val areaWidth: Int,
    val areaHeight: Int,
  )

  @JsonClass(generateAdapter = true)
  data class JsonImageAsset(
    val url: String,
    val cropRectangle: JsonCropRectangle?,
  )

  /**
   * Built once per converter instance; the nested crop rectangle is handled by the adapter for
   * JsonImageAsset itself.
   */
  private val jsonAdapter: JsonAdapter<JsonImageAsset> =
    Moshi.Builder().build().adapter(JsonImageAsset::class.java)

  @TypeConverter
  fun fromJsonString(string: String): ImageAsset? = when {
    /**
     * Text that is not valid JSON makes the adapter throw rather than return null.
     */
    string.isEmpty() -> null
    else -> jsonAdapter.fromJson(string)?.toImageAsset()
  }

  @TypeConverter
  fun toJsonString(value: ImageAsset?): String = when (value) {
    null -> ""
    else -> jsonAdapter.toJson(value.toJsonImageAsset())
  }

}
