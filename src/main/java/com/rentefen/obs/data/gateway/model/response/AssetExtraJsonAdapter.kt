/*
 * Converts AssetExtra to and from a JSON object with one optional crop key, passing the nested
 * object to Moshi's AssetCrop adapter. fromJson records in a bitmask whether crop was seen. When
 * crop is absent, a cached reflective constructor lets Kotlin apply the property's default. toJson
 * always writes the crop key.
 */
package com.rentefen.obs.data.gateway.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AssetExtraJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetExtra>() {
    private val options: JsonReader.Options = JsonReader.Options.of("crop")

    @Volatile
    private var constructorRef: Constructor<AssetExtra>? = null

    private val nullableAssetCropAdapter: JsonAdapter<AssetCrop?> =
            moshi.adapter(AssetCrop::class.java, emptySet(), "crop")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AssetExtra").append(')')
    }

    override fun fromJson(reader: JsonReader): AssetExtra {
        var crop: AssetCrop? = null
        // Bit 0 set means crop was not read. Clearing it turns -1 into 0xfffffffe, which marks the
        // key as present even when its value was JSON null.
        var mask0 = -1
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    crop = nullableAssetCropAdapter.fromJson(reader)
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
        // If crop was read, the primary constructor gets it directly. Otherwise the constructor
        // taking the mask and marker receives the untouched -1, so crop's default is used.
        return if (mask0 == 0xfffffffe.toInt()) {
            AssetExtra(
                crop = crop
            )
        } else {
            val localConstructor = constructorRef ?:
                    AssetExtra::class.java.getDeclaredConstructor(AssetCrop::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(crop, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AssetExtra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("crop")
        nullableAssetCropAdapter.toJson(writer, value.crop)
        writer.endObject()
    }
}
