/*
 * Converts WidgetConfigProxy to and from a JSON object with Moshi, mapping 18 named keys: 12 read
 * as strings and 6 as booleans. Reading walks the object once and stores each recognised value in
 * a local. It also clears one bit of a mask for each key it sees. The mask then decides between
 * calling the constructor directly and calling, by reflection, the constructor that fills in
 * defaults for missing keys. That reflective constructor is looked up once and cached, and writing
 * emits all 18 keys in a fixed order.
 */
package com.rentefen.obs.data.util.widgetconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION")
internal class WidgetConfigProxyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfigProxy>() {
    /**
     * selectName returns the index of a key in this list, and the when branch with that number in
     * fromJson reads the key and clears bit 1 shl index. Reordering or inserting names means
     * renumbering both the branches and the mask values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "videoResourceIds",
            "vodIds", "individualIds", "videoTypes", "olympicDates", "disciplineCodes",
            "organisationCodes", "isFeatured", "showCarouselLink", "showHeadingLink",
            "showBackground", "heading", "discoverImage", "discoverHeading", "scheduleSessionId",
            "showFavouriteOrganisations","showDescription")

    /**
     * Declared nullable to match the String? locals and properties it reads and writes; one
     * instance serves all twelve string keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Asks for the boxed java.lang.Boolean type, so the six boolean keys map to nullable Boolean
     * locals and constructor parameters, not primitives.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isFeatured")

    /**
     * Lazily holds the defaults constructor found by reflection. It is volatile so a value cached
     * on one thread is seen by others. A race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetConfigProxy>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"WidgetConfigProxy"})"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): WidgetConfigProxy {
        // Every local starts null, so a null here cannot tell a missing key from a JSON null; the
        // mask tracks presence separately.
        var title: String? = null
        var videoResourceIds: String? = null
        var vodIds: String? = null
        var individualIds: String? = null
        var videoTypes: String? = null
        var olympicDates: String? = null
        var disciplineCodes: String? = null
        var organisationCodes: String? = null
        var isFeatured: Boolean? = null
        var showCarouselLink: Boolean? = null
        var showHeadingLink: Boolean? = null
        var showBackground: Boolean? = null
        var heading: String? = null
        var discoverImage: String? = null
        var discoverHeading: String? = null
        var scheduleSessionId: String? = null
        var showFavouriteOrganisations: Boolean? = null
        var showDescription: Boolean? = null
        // -1 sets all 32 bits, and a set bit i among the low 18 means key i was never read. For
        // example, if only title and isFeatured arrive, bits 0 and 8 are cleared, which gives
        // 0xFFFFFEFE.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the name against the prepared options and yields its index, or -1 when the
            // name is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // Bit positions follow the option index: index 0 clears 1, index 8 clears 256,
                    // and index 17 clears 131072.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    videoResourceIds = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    vodIds = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    individualIds = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    videoTypes = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    olympicDates = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    disciplineCodes = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    organisationCodes = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    isFeatured = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    showCarouselLink = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    showHeadingLink = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    showBackground = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    heading = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    discoverImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    discoverHeading = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    scheduleSessionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    showFavouriteOrganisations = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    showDescription = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFC0000 is -1 with exactly the low 18 bits cleared. That happens only when every one
        // of the 18 keys was read at least once, because nothing else clears those bits and
        // nothing clears the higher ones.
        if (mask0 == 0xFFFC0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return WidgetConfigProxy(
                title,
                videoResourceIds,
                vodIds,
                individualIds,
                videoTypes,
                olympicDates,
                disciplineCodes,
                organisationCodes,
                isFeatured,
                showCarouselLink,
                showHeadingLink,
                showBackground,
                heading,
                discoverImage,
                discoverHeading,
                scheduleSessionId,
                showFavouriteOrganisations,
                showDescription
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            val localConstructor: Constructor<WidgetConfigProxy> = this.constructorRef ?:
                    WidgetConfigProxy::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, String::class.java, String::class.java,
                            String::class.java, String::class.java, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The parameter type list above must match the order and types of WidgetConfigProxy's
            // constructor parameters, or getDeclaredConstructor throws NoSuchMethodException. The
            // mask goes in as the Int argument, so the constructor uses defaults for each
            // parameter whose bit is still set, and the trailing null fills the
            // DefaultConstructorMarker slot. With 0xFFFFFEFE, only title and isFeatured keep their
            // parsed values.
            return localConstructor.newInstance(title, videoResourceIds, vodIds, individualIds,
                videoTypes, olympicDates, disciplineCodes, organisationCodes, isFeatured,
                showCarouselLink, showHeadingLink, showBackground, heading, discoverImage,
                discoverHeading, scheduleSessionId, showFavouriteOrganisations, showDescription,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WidgetConfigProxy?) {
        // Only the top-level object is checked here; null property values still go to the field
        // adapters below.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // writer.name is called for all 18 keys in the same order as the options list, each
        // followed by its value through the matching adapter.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("videoResourceIds")
        stringAdapter.toJson(writer, value.videoResourceIds)
        writer.name("vodIds")
        stringAdapter.toJson(writer, value.vodIds)
        writer.name("individualIds")
        stringAdapter.toJson(writer, value.individualIds)
        writer.name("videoTypes")
        stringAdapter.toJson(writer, value.videoTypes)
        writer.name("olympicDates")
        stringAdapter.toJson(writer, value.olympicDates)
        writer.name("disciplineCodes")
        stringAdapter.toJson(writer, value.disciplineCodes)
        writer.name("organisationCodes")
        stringAdapter.toJson(writer, value.countryCodes)
        writer.name("isFeatured")
        booleanAdapter.toJson(writer, value.isFeatured)
        writer.name("showCarouselLink")
        booleanAdapter.toJson(writer, value.showCarouselLink)
        writer.name("showHeadingLink")
        booleanAdapter.toJson(writer, value.showHeadingLink)
        writer.name("showBackground")
        booleanAdapter.toJson(writer, value.showBackground)
        writer.name("heading")
        stringAdapter.toJson(writer, value.heading)
        writer.name("discoverImage")
        stringAdapter.toJson(writer, value.discoverImage)
        writer.name("discoverHeading")
        stringAdapter.toJson(writer, value.discoverHeading)
        writer.name("scheduleSessionId")
        stringAdapter.toJson(writer, value.scheduleSessionId)
        writer.name("showFavouriteOrganisations")
        booleanAdapter.toJson(writer, value.showFavouriteOrganisations)
        writer.name("showDescription")
        booleanAdapter.toJson(writer, value.showDescription)
        writer.endObject()
    }
}
