/*
 * Reads and writes a JsonVideoAdConfig as a JSON object with three optional string fields.
 * fromJson records in a bit mask which fields appeared. When all three appeared it calls the
 * primary constructor; otherwise it calls the Kotlin default-argument constructor, so absent
 * fields take their declared defaults. That constructor is found by reflection and cached.
 */
package com.rentefen.obs.data.database.typeconverters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VideoAdConfigTypeConverter_JsonVideoAdConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VideoAdConfigTypeConverter.JsonVideoAdConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preroll", "midroll", "postroll")

  /**
   * The string adapter is nullable, so an explicit JSON null is kept as null rather than rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "preroll")

  /**
   * Volatile so a constructor cached by one thread is visible to others; two threads that race may
   * both look it up, which gives the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VideoAdConfigTypeConverter.JsonVideoAdConfig>? = null

  public override fun fromJson(reader: JsonReader): VideoAdConfigTypeConverter.JsonVideoAdConfig {
    var preroll: String? = null
    var midroll: String? = null
    var postroll: String? = null
    // All bits start set, and reading a field clears its own bit (preroll bit 0, midroll bit 1,
    // postroll bit 2), so a bit still set means that field was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          preroll = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          midroll = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          postroll = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all three low bits of -1 gives 0xfffffff8; reading only preroll leaves 0xfffffffe
    // instead and takes the else branch.
    return if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      VideoAdConfigTypeConverter.JsonVideoAdConfig(
          preroll,
          midroll,
          postroll
      )
    } else {
      val localConstructor: Constructor<VideoAdConfigTypeConverter.JsonVideoAdConfig> =
          this.constructorRef ?:
          VideoAdConfigTypeConverter.JsonVideoAdConfig::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters to default, and the trailing null fills
      // its marker parameter.
      localConstructor.newInstance(
          preroll,
          midroll,
          postroll,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: VideoAdConfigTypeConverter.JsonVideoAdConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preroll")
    stringAdapter.toJson(writer, value.preroll)
    writer.name("midroll")
    stringAdapter.toJson(writer, value.midroll)
    writer.name("postroll")
    stringAdapter.toJson(writer, value.postroll)
    writer.endObject()
  }

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("VideoAdConfigTypeConverter.JsonVideoAdConfig").append(')') }
}
