/*
 * Writes any PropFilter with the adapter registered for its exact runtime class. The adapter is
 * found at the same position in the parallel subtypes and adapters lists. The delegate's fields
 * are flattened into a single enclosing object. Reading is not supported and throws.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Type

/**
 * Polymorphic adapter for [PropFilter].
 * This adapter is responsible for building the request filter properly using flattened classes.
 */
class PolymorphicPropFilterAdapter(private val subtypes: List<Type>, private val adapters: List<JsonAdapter<PropFilter>>) : JsonAdapter<PropFilter>() {

    override fun toJson(writer: JsonWriter, value: PropFilter?) {
        if (value == null) return
        val type = value.javaClass
        // Lookup is by exact class through indexOf, so subtypes and adapters must be in the same
        // order.
        val idx = subtypes.indexOf(type)
        val adapter = adapters[idx]
        writer.beginObject()
        // With flattening, the delegate's own beginObject/endObject merge into this object, so its
        // fields are written without an extra level of nesting.
        val flattenToken = writer.beginFlatten()
        adapter.toJson(writer, value)
        writer.endFlatten(flattenToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PropFilter? = throw IllegalStateException("This method is intentionally not implemented")
}
