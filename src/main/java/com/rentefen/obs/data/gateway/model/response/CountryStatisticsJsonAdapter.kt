/*
 * Converts CountryStatistics to and from JSON with Moshi. fromJson reads the ten known keys in any
 * order and skips unknown ones. It fails when a required count is missing or null, and a bitmask
 * records which of the six optional ranks appeared. When all six appeared it calls the primary
 * constructor directly; otherwise it calls the Kotlin default-arguments constructor, which is
 * looked up once by reflection and cached in constructorRef, so absent ranks get their declared
 * default of 0. toJson writes all ten keys in a fixed order.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryStatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<CountryStatistics>() {
    /**
     * Key order fixes the indexes selectName returns, and indexes 4 to 9 also match the mask bits
     * cleared in fromJson and the constructor parameter positions, so reordering keys breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "gold", "silver",
        "bronze", "goldRank", "totalRank", "populationTotalRank", "populationGoldRank",
        "previousGoldRank", "previousTotalRank")

    /**
     * Reads and writes the four required counts; each call site in fromJson turns a null result
     * into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "total")

    /**
     * Boxed Integer adapter, so an explicit JSON null for a rank is read as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "goldRank")

    /**
     * Lazily filled cache of the default-arguments constructor; under contention the lookup may
     * run more than once, and each run stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CountryStatistics>? = null

    /**
     * Capacity 39 is exactly the length of "GeneratedJsonAdapter(CountryStatistics)".
     */
    override fun toString(): String = StringBuilder(39)
        .append("GeneratedJsonAdapter(").append(CountryStatisticsDef.TYPE).append(')').toString()

    override fun fromJson(reader: JsonReader): CountryStatistics {
        reader.beginObject()
        // Locals start as null so that a required count that was never read can be told apart from
        // one that was.
        var total: Int? = null
        var gold: Int? = null
        var silver: Int? = null
        var bronze: Int? = null
        var goldRank: Int? = null
        var totalRank: Int? = null
        var populationTotalRank: Int? = null
        var populationGoldRank: Int? = null
        var previousGoldRank: Int? = null
        var previousTotalRank: Int? = null
        // Bit i stands for constructor parameter i; all bits start set, meaning use the default,
        // and reading rank key i clears bit i.
        var mask: Int = -1
        while (reader.hasNext()) {
            // A key that appears twice simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields from the server
                    // do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required count that is present but null throws here; one that is absent is
                    // caught later by missingProperty.
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                        "total", reader)
                }
                1 -> {
                    gold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gold", "gold",
                        reader)
                }
                2 -> {
                    silver = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("silver",
                        "silver", reader)
                }
                3 -> {
                    bronze = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bronze",
                        "bronze", reader)
                }
                4 -> {
                    // An explicit null still clears the bit, so this rank stays null instead of
                    // defaulting to 0.
                    goldRank = nullableIntAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4 (0x10), which is goldRank's parameter position; each
                    // later case clears the next bit, up to bit 9 for previousTotalRank.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    totalRank = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    populationTotalRank = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    populationGoldRank = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    previousGoldRank = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    previousTotalRank = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so no defaults are needed
        if (mask == 0xfffffc0f.toInt()) {
            return CountryStatistics(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                gold = gold ?: throw Util.missingProperty("gold", "gold", reader),
                silver = silver ?: throw Util.missingProperty("silver", "silver", reader),
                bronze = bronze ?: throw Util.missingProperty("bronze", "bronze", reader),
                goldRank = goldRank,
                totalRank = totalRank,
                populationTotalRank = populationTotalRank,
                populationGoldRank = populationGoldRank,
                previousGoldRank = previousGoldRank,
                previousTotalRank = previousTotalRank
            )
        }
        // Example: JSON with only goldRank and totalRank leaves mask at 0xffffffcf, and bits 6 to
        // 9 still being set make the constructor use 0 for the other four ranks.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // These are the parameters of the default-arguments constructor: the ten properties,
            // then an int mask and a DefaultConstructorMarker; this list must change in step with
            // the properties.
            localConstructorRef = CountryStatistics::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        // The trailing null fills the marker parameter, and the required counts are checked again
        // so that a missing one throws missingProperty on this path too.
        return localConstructorRef.newInstance(
            total ?: throw Util.missingProperty("total", "total", reader),
            gold ?: throw Util.missingProperty("gold", "gold", reader),
            silver ?: throw Util.missingProperty("silver", "silver", reader),
            bronze ?: throw Util.missingProperty("bronze", "bronze", reader),
            goldRank,
            totalRank,
            populationTotalRank,
            populationGoldRank,
            previousGoldRank,
            previousTotalRank,
            mask, null
        )
    }

    override fun toJson(writer: JsonWriter, statistics: CountryStatistics?) {
        if (statistics == null) {
            // Null input is rejected, so callers must wrap the adapter with nullSafe() to write
            // nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All ten keys are always written in the same order as options, and the writer's
        // serializeNulls setting decides whether null ranks are emitted or dropped.
        writer.name("total")
        intAdapter.toJson(writer, statistics.total)
        writer.name("gold")
        intAdapter.toJson(writer, statistics.gold)
        writer.name("silver")
        intAdapter.toJson(writer, statistics.silver)
        writer.name("bronze")
        intAdapter.toJson(writer, statistics.bronze)
        writer.name("goldRank")
        nullableIntAdapter.toJson(writer, statistics.goldRank)
        writer.name("totalRank")
        nullableIntAdapter.toJson(writer, statistics.totalRank)
        writer.name("populationTotalRank")
        nullableIntAdapter.toJson(writer, statistics.populationTotalRank)
        writer.name("populationGoldRank")
        nullableIntAdapter.toJson(writer, statistics.populationGoldRank)
        writer.name("previousGoldRank")
        nullableIntAdapter.toJson(writer, statistics.previousGoldRank)
        writer.name("previousTotalRank")
        nullableIntAdapter.toJson(writer, statistics.previousTotalRank)
        writer.endObject()
    }
}
