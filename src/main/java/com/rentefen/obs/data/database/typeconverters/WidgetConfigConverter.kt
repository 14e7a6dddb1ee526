/*
 * Serializes WidgetConfigProxy to JSON and back through a Moshi adapter that each converter
 * instance creates on first use.
 */
package com.rentefen.obs.data.database.typeconverters

import com.rentefen.obs.data.util.widgetconfig.WidgetConfigProxy

class WidgetConfigConverter {

    private val adapter by lazy(MoshiAdapterInitializer)

    fun toJson(proxy: WidgetConfigProxy): String {
        return adapter.toJson(proxy)
    }

    /**
     * Moshi returns null for the JSON literal null and throws on malformed input.
     */
    fun fromJson(json: String): WidgetConfigProxy? {
        return adapter.fromJson(json)
    }
}
