/*
 * Widget settings whose only addition, showDescription, defaults to true when not supplied.
 */
package com.rentefen.obs.core.model.widgets

data class CountryDetailsWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val showDescription: Boolean = true
) : WidgetConfig(slug, title, widgetType)
