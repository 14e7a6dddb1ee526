/*
 * Adds a nullable flag with no default to the shared widget fields, so callers must pass it.
 */
package com.rentefen.obs.core.model.widgets

data class MedalsWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val isNoFavoritesEnabled: Boolean?
) : WidgetConfig(slug, title, widgetType)
