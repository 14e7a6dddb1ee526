/*
 * Holds a widget resource whose data attribute is parsed into a WidgetConfigProxy, which later
 * becomes a typed widget configuration.
 */
package com.rentefen.obs.data.gateway.model.response

import com.rentefen.obs.core.model.widgets.WidgetConfig
import com.rentefen.obs.data.util.widgetconfig.WidgetConfigProxy
import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = WidgetResponseDef.TYPE)
data class WidgetResponse(

    @field:Json(name = WidgetResponseDef.TITLE)
    var title: String? = null,

    @field:Json(name = WidgetResponseDef.WIDGET_TYPE)
    var widgetType: String? = null,

    @field:Json(name = WidgetResponseDef.SLUG)
    var slug: String? = null,

    @field:Json(name = WidgetResponseDef.DATA)
    var proxy: WidgetConfigProxy? = null

) : Resource() {

    /**
     * Yields null when no data attribute was parsed; otherwise the proxy builds the config, given
     * the widget's slug.
     */
    fun <T: WidgetConfig> toWidgetConfig(): T? {
        return proxy?.toWidgetConfig(
            slug = slug
        )
    }
}
