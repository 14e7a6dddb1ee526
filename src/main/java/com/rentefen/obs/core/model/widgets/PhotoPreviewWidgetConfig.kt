/*
 * Adds nullable heading and image URL strings to the shared widget fields; neither has a default,
 * so both must be passed.
 */
package com.rentefen.obs.core.model.widgets

data class PhotoPreviewWidgetConfig(
    override val slug: WidgetSlug,
    override val title: String? = null,
    override val widgetType: String? = null,
    val discoverHeading: String?,
    val imageUrl: String?,
) : WidgetConfig(slug, title, widgetType)
