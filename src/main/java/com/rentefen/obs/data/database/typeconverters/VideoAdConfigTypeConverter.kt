/*
 * Room converters that store a Map from VideoType to VideoAdConfig as one JSON object keyed by the
 * enum constant names. Each config is copied field by field into a JsonVideoAdConfig, which Moshi
 * serialises, and is copied back the same way on read.
 */
package com.rentefen.obs.data.database.typeconverters

import androidx.room.TypeConverter
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.VideoType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoAdConfigTypeConverter {

  @JsonClass(generateAdapter = true)
  data class JsonVideoAdConfig(
    val preroll: String? = null,
    val midroll: String? = null,
    val postroll: String? = null,
  ) {

    companion object {

      fun fromVideoAdConfig(config: VideoAdConfig): JsonVideoAdConfig = JsonVideoAdConfig(
        preroll = config.preroll,
        midroll = config.midroll,
        postroll = config.postroll,
      )

    }

    fun toVideoAdConfig(): VideoAdConfig = VideoAdConfig(
      preroll = preroll,
      midroll = midroll,
      postroll = postroll,
    )

  }

  /**
   * Created lazily on first use and then reused; MutableMap resolves to the Java Map type that
   * Moshi's map adapter handles.
   */
  private val adapter: JsonAdapter<Map<String, JsonVideoAdConfig>> by lazy {
    Moshi.Builder().build().run {
      adapter(
        Types.newParameterizedType(
          MutableMap::class.java,
          String::class.java,
          JsonVideoAdConfig::class.java,
        )
      )
    }
  }

  @TypeConverter
  fun fromJsonString(value: String): Map<VideoType, VideoAdConfig> = adapter.fromJson(value)?.run {
    entries.associate {
      // valueOf throws for a key that names no VideoType constant, so one unknown key fails the
      // whole read; JSON null yields an empty map.
      VideoType.valueOf(it.key) to it.value.toVideoAdConfig()
    }
  } ?: emptyMap()

  @TypeConverter
  fun toJsonString(map: Map<VideoType, VideoAdConfig>): String = adapter.toJson(
    map.entries.associate {
      it.key.name to JsonVideoAdConfig.fromVideoAdConfig(it.value)
    }
  )

}
