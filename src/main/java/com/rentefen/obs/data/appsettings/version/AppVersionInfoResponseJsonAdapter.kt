/*
 * Moshi adapter mapping the JSON names "minVersion_Android" and "EOL" onto the two string
 * properties of AppVersionInfoResponse. Reading collects both values in any order and skips
 * unknown names. It builds the object only when both values were present and non-null. Writing
 * emits both fields in a fixed order.
 */
package com.rentefen.obs.data.appsettings.version

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION", "UNCHECKED_CAST", "ArrayInDataClass"
  
)
class AppVersionInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppVersionInfoResponse>() {
  /**
   * selectName returns 0 for "minVersion_Android" and 1 for "EOL", matching the when branches
   * below. Reordering this list means changing those branch indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minVersion_Android", "EOL")

  /**
   * One String adapter serves both properties. The name argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "minRequiredBuildVersionNumber")

  override fun toString(): String = "GeneratedJsonAdapter(AppVersionInfoResponse)"

  override fun fromJson(reader: JsonReader): AppVersionInfoResponse {
    var minRequiredBuildVersionNumber: String? = null
    var endOfLifeDateString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null in either field fails at once, naming both the Kotlin property and the
        // JSON key.
        0 -> minRequiredBuildVersionNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("minRequiredBuildVersionNumber", "minVersion_Android", reader)
        1 -> endOfLifeDateString = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("endOfLifeDateString", "EOL", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is absent throws missingProperty. For example, {"EOL":"x"} fails on
    // minVersion_Android.
    return AppVersionInfoResponse(
        minRequiredBuildVersionNumber = minRequiredBuildVersionNumber ?: throw
            Util.missingProperty("minRequiredBuildVersionNumber", "minVersion_Android", reader),
        endOfLifeDateString = endOfLifeDateString ?: throw Util.missingProperty("endOfLifeDateString",
            "EOL", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppVersionInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Fields are written under their JSON keys, not the Kotlin property names, so the output reads
    // back through fromJson.
    writer.name("minVersion_Android")
    stringAdapter.toJson(writer, value.minRequiredBuildVersionNumber)
    writer.name("EOL")
    stringAdapter.toJson(writer, value.endOfLifeDateString)
    writer.endObject()
  }
}
