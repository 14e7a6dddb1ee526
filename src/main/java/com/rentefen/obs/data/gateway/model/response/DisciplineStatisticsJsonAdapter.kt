/*
 * Reads and writes DisciplineStatistics as a JSON object with one optional total key. fromJson
 * tracks in a bit mask which keys were present. If total was seen, it calls the plain constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection, caching it in
 * constructorRef after the first lookup. toJson always writes total, even as JSON null, and throws
 * on a null value.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisciplineStatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<DisciplineStatistics>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "total")

    /**
     * Volatile so that a constructor looked up on one thread is seen by the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DisciplineStatistics>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DisciplineStatistics").append(')')
    }

    override fun fromJson(reader: JsonReader): DisciplineStatistics {
        var total: Int? = null
        // Bit 0 is cleared once "total" has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, meaning every parameter was read and no defaults are
        // needed.
        if (mask0 == -2) {
            return DisciplineStatistics(
                    total = total
            )
        }
        // Missing values are filled in by the synthetic defaults constructor.
        val localConstructor: Constructor<DisciplineStatistics> = this.constructorRef
                ?: DisciplineStatistics::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which parameters to default; here it is -1, so
        // total takes its default of null.
        return localConstructor.newInstance(total, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: DisciplineStatistics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
