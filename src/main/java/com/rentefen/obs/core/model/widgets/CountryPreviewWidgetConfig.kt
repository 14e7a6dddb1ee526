/*
 * Widget settings that add optional country codes, held as plain strings rather than CountryId
 * values.
 */
package com.rentefen.obs.core.model.widgets

data class CountryPreviewWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val countryCodes: List<String>? = null
) : WidgetConfig(slug, title, widgetType)
