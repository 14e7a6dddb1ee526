/*
 * Moshi adapter that reads and writes the wrapper object whose single field "config" holds the
 * version info. fromJson scans the object's names, hands the "config" value to the nested
 * AppVersionInfoResponse adapter and skips any other name. toJson writes the one field back
 * through the same nested adapter.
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
class AppVersionConfigInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppVersionConfigInfoResponse>() {
  /**
   * selectName returns 0 for "config" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("config")

  private val appVersionInfoResponseAdapter: JsonAdapter<AppVersionInfoResponse> =
      moshi.adapter(AppVersionInfoResponse::class.java, emptySet(), "config")

  override fun toString(): String = "GeneratedJsonAdapter(AppVersionConfigInfoResponse)"

  override fun fromJson(reader: JsonReader): AppVersionConfigInfoResponse {
    var config: AppVersionInfoResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If "config" appears more than once, the last value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while an absent key is only caught after the
        // loop.
        0 -> config = appVersionInfoResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("config", "config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next name, so extra
          // server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "config" throws via missingProperty, so a returned object always has a config.
    return AppVersionConfigInfoResponse(
        config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppVersionConfigInfoResponse?) {
    // Null is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    appVersionInfoResponseAdapter.toJson(writer, value.config)
    writer.endObject()
  }
}
