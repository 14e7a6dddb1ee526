/*
 * Holds the JSON:API type and attribute keys that WidgetResponse binds its properties to; type and
 * TYPE must match.
 */
package com.rentefen.obs.data.gateway.model.response

object WidgetResponseDef : AbstractResponseDef() {

    override val type = "Widget"

    internal const val TYPE = "Widget"

    internal const val TITLE = "title"

    internal const val WIDGET_TYPE = "widgetType"

    internal const val SLUG = "slug"

    internal const val DATA = "data"
}
