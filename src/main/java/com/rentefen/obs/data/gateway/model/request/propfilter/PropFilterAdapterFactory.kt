/*
 * Supplies the polymorphic PropFilter adapter to Moshi and builds one delegate adapter for each of
 * the four concrete subclasses.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Creates a [PolymorphicPropFilterAdapter] that is moshi aware
 */
class PropFilterAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Only a request for PropFilter itself matches. Requests for subclasses return null, so
        // the delegate lookups below do not loop back into this factory.
        if (rawType != PropFilter::class.java) return null

        // This order must match the adapters list, because the polymorphic adapter pairs the two
        // by index.
        val subclasses = listOf(
                SingleStringPropFilter::class.java,
                MultiStringPropFilter::class.java,
                BooleanPropFilter::class.java,
                ComboPropFilter::class.java
        )
        val adapters = subclasses.map { moshi.adapter<PropFilter>(it) }

        return PolymorphicPropFilterAdapter(subclasses, adapters).nullSafe()
    }
}
