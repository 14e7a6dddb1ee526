/*
 * Converts ConfigResponse to and from JSON with Moshi. The constructor gets one delegate adapter
 * per property type from the given Moshi. fromJson reads the object key by key through the options
 * table and records in a bitmask which properties appeared. It then builds the result with the
 * primary constructor, or, when some properties were missing, with the Kotlin default-argument
 * constructor found by reflection and cached. toJson writes every property in a fixed order
 * through the same delegates.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate is resolved when this adapter is built. The Moshi passed in must therefore be
 * able to supply adapters for every nested response type.
 */
class ConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigResponse>() {
  /**
   * Caches the default-argument constructor. It is volatile so a lookup made by one thread is
   * visible to others. Two threads may still both do the lookup before either stores it, and they
   * get the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ConfigResponse>? = null

  /**
   * The order matters. selectName returns an index into this list, fromJson matches indices 0 to
   * 12, and those indices map to mask bits 0x1 to 0x1000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("useGoogleIMA",
      "skipOffset", "sources", "days", "dayStartOffsetMs", "medals", "timezone", "video",
      "usePhasesFor", "defaultLocale", "availableLocales", "featuredOrganisationCode",
      "uiElements")

  /**
   * The boxed javaObjectType is requested so the delegate can return null for a JSON null, where a
   * primitive adapter would fail.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useGoogleIMA")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "skipOffset")

  private val nullableVideoSourcesResponseAdapter: JsonAdapter<VideoSourcesResponse?> =
      moshi.adapter(VideoSourcesResponse::class.java, emptySet(), "sources")

  private val nullableListOfOlympicDateResponseAdapter:
      JsonAdapter<List<OlympicDateResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OlympicDateResponse::class.java), emptySet(), "days")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "dayStartOffsetMs")

  private val nullableRhbConfigMedalsResponseAdapter:
      JsonAdapter<RhbConfigMedalsResponse?> =
      moshi.adapter(RhbConfigMedalsResponse::class.java, emptySet(), "medals")

  private val nullableTimeZoneResponseAdapter: JsonAdapter<TimeZoneResponse?> =
      moshi.adapter(TimeZoneResponse::class.java, emptySet(), "timezone")

  private val nullableVideoAnalyticsAccountResponseAdapter:
      JsonAdapter<VideoAnalyticsAccountResponse?> =
      moshi.adapter(VideoAnalyticsAccountResponse::class.java, emptySet(), "video")

  /**
   * usePhasesFor and availableLocales share this adapter because they have the same element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "usePhasesFor")

  /**
   * defaultLocale and featuredOrganisationCode share this adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "defaultLocale")

  private val nullableListOfUIElementResponseAdapter:
      JsonAdapter<List<UIElementResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UIElementResponse::class.java), emptySet(), "uiElements")

  /**
   * A capacity of 36 equals the output length: 21 characters for the prefix, 14 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConfigResponse").append(')') }

  /**
   * The reader must be positioned at the start of an object, or beginObject throws. Properties
   * absent from the JSON get their default, which is null for all thirteen.
   */
  override fun fromJson(reader: JsonReader): ConfigResponse {
    reader.beginObject()
    // Bits stay set for properties missing from the JSON so their defaults apply
    var mask0 = -1
    // The locals start as null and are passed unchanged for missing properties. The mask, not
    // these values, tells the constructor which arguments to replace with defaults.
    var useGoogleIMA: Boolean? = null
    var skipOffset: Int? = null
    var sources: VideoSourcesResponse? = null
    var days: List<OlympicDateResponse>? = null
    var dayStartOffsetMs: Long? = null
    var medals: RhbConfigMedalsResponse? = null
    var timezone: TimeZoneResponse? = null
    var video: VideoAnalyticsAccountResponse? = null
    var usePhasesFor: List<String>? = null
    var defaultLocale: String? = null
    var availableLocales: List<String>? = null
    var featuredOrganisationCode: String? = null
    var uiElements: List<UIElementResponse>? = null
    // If a key appears twice, the later value wins, because each case simply reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, name first and then value, so extra fields in the JSON do
          // not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          useGoogleIMA = nullableBooleanAdapter.fromJson(reader)
          // Clearing bit 0 marks useGoogleIMA as present. An explicit JSON null clears the bit
          // too, so that null is passed on as read.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          skipOffset = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          sources = nullableVideoSourcesResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          days = nullableListOfOlympicDateResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          dayStartOffsetMs = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          medals = nullableRhbConfigMedalsResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          timezone = nullableTimeZoneResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          video = nullableVideoAnalyticsAccountResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          usePhasesFor = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          defaultLocale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          availableLocales = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          featuredOrganisationCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          uiElements = nullableListOfUIElementResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
      }
    }
    reader.endObject()
    // The thirteen properties use bits 0 to 12. Reading all of them clears 0x1FFF from -1 and
    // leaves -8192, and only then is the primary constructor called directly. If only useGoogleIMA
    // was missing, for example, the mask is -8191 and the reflective path below runs.
    if (mask0 == -8192) {
      return ConfigResponse(
          useGoogleIMA = useGoogleIMA,
          skipOffset = skipOffset,
          sources = sources,
          days = days,
          dayStartOffsetMs = dayStartOffsetMs,
          medals = medals,
          timezone = timezone,
          video = video,
          usePhasesFor = usePhasesFor,
          defaultLocale = defaultLocale,
          availableLocales = availableLocales,
          featuredOrganisationCode = featuredOrganisationCode,
          uiElements = uiElements
      )
    }
    // Looks up the synthetic constructor Kotlin generates for default arguments. Its parameters
    // are the 13 property types, then the int mask, then the marker parameter. Each List property
    // is declared as raw List because generic types are erased at runtime.
    val localConstructor: Constructor<ConfigResponse> = this.constructorRef
        ?: ConfigResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            Int::class.javaObjectType, VideoSourcesResponse::class.java, List::class.java,
            Long::class.javaObjectType, RhbConfigMedalsResponse::class.java,
            TimeZoneResponse::class.java, VideoAnalyticsAccountResponse::class.java,
            List::class.java, String::class.java, List::class.java, String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Bits still set in mask0 tell the synthetic constructor which arguments to ignore and replace
    // with defaults. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        useGoogleIMA,
        skipOffset,
        sources,
        days,
        dayStartOffsetMs,
        medals,
        timezone,
        video,
        usePhasesFor,
        defaultLocale,
        availableLocales,
        featuredOrganisationCode,
        uiElements,
        mask0,
        null
    )
  }

  /**
   * Writes all thirteen names in declaration order whatever their values. A null property reaches
   * its delegate as null. Whether that emits a JSON null or drops the name depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ConfigResponse?) {
    // A null top-level value is rejected, so callers that need to write one must wrap this adapter
    // with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("useGoogleIMA")
    nullableBooleanAdapter.toJson(writer, value.useGoogleIMA)
    writer.name("skipOffset")
    nullableIntAdapter.toJson(writer, value.skipOffset)
    writer.name("sources")
    nullableVideoSourcesResponseAdapter.toJson(writer, value.sources)
    writer.name("days")
    nullableListOfOlympicDateResponseAdapter.toJson(writer, value.days)
    writer.name("dayStartOffsetMs")
    nullableLongAdapter.toJson(writer, value.dayStartOffsetMs)
    writer.name("medals")
    nullableRhbConfigMedalsResponseAdapter.toJson(writer, value.medals)
    writer.name("timezone")
    nullableTimeZoneResponseAdapter.toJson(writer, value.timezone)
    writer.name("video")
    nullableVideoAnalyticsAccountResponseAdapter.toJson(writer, value.video)
    writer.name("usePhasesFor")
    nullableListOfStringAdapter.toJson(writer, value.usePhasesFor)
    writer.name("defaultLocale")
    nullableStringAdapter.toJson(writer, value.defaultLocale)
    writer.name("availableLocales")
    nullableListOfStringAdapter.toJson(writer, value.availableLocales)
    writer.name("featuredOrganisationCode")
    nullableStringAdapter.toJson(writer, value.featuredOrganisationCode)
    writer.name("uiElements")
    nullableListOfUIElementResponseAdapter.toJson(writer, value.uiElements)
    writer.endObject()
  }
}
