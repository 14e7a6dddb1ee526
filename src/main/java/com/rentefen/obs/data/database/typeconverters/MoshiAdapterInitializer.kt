/*
 * Supplies a Moshi adapter for WidgetConfigProxy. Because it is a function object, it can be
 * passed straight to lazy.
 */
package com.rentefen.obs.data.database.typeconverters

import com.rentefen.obs.data.util.widgetconfig.WidgetConfigProxy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal object MoshiAdapterInitializer: () -> JsonAdapter<WidgetConfigProxy> {
    override fun invoke(): JsonAdapter<WidgetConfigProxy> {
        // Each call builds a new Moshi and adapter, so the caller has to keep the result.
        return Moshi
            .Builder()
            .build()
            .adapter(WidgetConfigProxy::class.java)
    }
}
