/*
 * Reads and writes VideoAnalyticsAccountResponse as a JSON object whose only known key is
 * accountId. Because the field is non-null and has no default, fromJson throws when the key holds
 * null and when it is absent, and it skips any other keys. toJson writes just that one key.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VideoAnalyticsAccountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoAnalyticsAccountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountId")

    override fun toString(): String =
            "GeneratedJsonAdapter(" + "VideoAnalyticsAccountResponse" + ")"

    override fun fromJson(reader: JsonReader): VideoAnalyticsAccountResponse {
        var accountId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountId = stringAdapter.fromJson(reader)
                    // An explicit null is rejected at once, with the key named in the error,
                    // rather than being held until construction.
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoAnalyticsAccountResponse(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoAnalyticsAccountResponse?) {
        // A null value throws here, so nullable values must be written through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.endObject()
    }
}
