/*
 * Adds a description toggle to the shared widget fields; it defaults to true when omitted.
 */
package com.rentefen.obs.core.model.widgets

data class SportDetailsWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val showDescription: Boolean = true
) : WidgetConfig(slug, title, widgetType)
