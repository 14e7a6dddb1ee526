/*
 * Converts ParticipantStatistics to and from a JSON object with four integer keys: total, gold,
 * silver and bronze. fromJson matches each key to its index in the options table, reads the value
 * through one shared Int adapter, and builds the object only after the closing brace. toJson
 * writes the same four keys in a fixed order.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ParticipantStatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantStatistics>() {
    /**
     * This order fixes the indices that fromJson matches on (total 0, gold 1, silver 2, bronze 3),
     * so reordering it without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<kotlin.String?>("total", "gold", "silver", "bronze"))

    /**
     * The same adapter reads and writes all four fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(), "total")

    public override fun toString(): kotlin.String {
        return ("GeneratedJsonAdapter(" + "ParticipantStatistics" + ")")
    }

    public override fun fromJson(reader: JsonReader): ParticipantStatistics {
        // Nullable locals record which keys were seen. A key given as JSON null throws at once
        // through unexpectedNull, while a key that never appears throws missingProperty after the
        // loop.
        var total: kotlin.Int? = null
        var gold: kotlin.Int? = null
        var silver: kotlin.Int? = null
        var bronze: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(this.options)) {
                0 -> total = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> gold = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gold", "gold", reader)
                2 -> silver = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("silver", "silver", reader)
                3 -> bronze = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bronze", "bronze", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so
                    // {"total":3,"rank":1,...} simply ignores rank.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // If a key appears twice, the last value read is the one kept.
        return ParticipantStatistics(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                gold = gold ?: throw Util.missingProperty("gold", "gold", reader),
                silver = silver ?: throw Util.missingProperty("silver", "silver", reader),
                bronze = bronze ?: throw Util.missingProperty("bronze", "bronze", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ParticipantStatistics?): kotlin.Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        this.intAdapter.toJson(writer, value_.total)
        writer.name("gold")
        this.intAdapter.toJson(writer, value_.gold)
        writer.name("silver")
        this.intAdapter.toJson(writer, value_.silver)
        writer.name("bronze")
        this.intAdapter.toJson(writer, value_.bronze)
        writer.endObject()
    }
}
