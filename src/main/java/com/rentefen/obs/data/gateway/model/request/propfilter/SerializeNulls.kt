/*
 * Marks a property whose null value must be written as JSON null instead of being left out, and
 * supplies the Moshi factory that does this.
 */
package com.rentefen.obs.data.gateway.model.request.propfilter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

@JsonQualifier
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class SerializeNulls {
    companion object {
        val serializeNullsFactory: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                // Returns null unless SerializeNulls is among the annotations, which lets Moshi
                // try other factories. Otherwise it yields the remaining annotations, so the
                // delegate lookup skips this qualifier.
                val nextAnnotations = Types.nextAnnotations(annotations, SerializeNulls::class.java)
                    ?: return null
                val delegate: JsonAdapter<Any> = moshi.nextAdapter(this, type, nextAnnotations)
                return delegate.serializeNulls()
            }
        }
    }
}
