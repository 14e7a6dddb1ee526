/*
 * Holds a widget's slug, title and type, plus an optional list of sport codes.
 */
package com.rentefen.obs.core.model.widgets

data class SportsPreviewWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val sportCodes: List<String>? = null,
) : WidgetConfig(slug, title, widgetType)
